/*
 * Lays out the vsync row at the scaled height, with an 80 percent label cell and a 20 percent
 * checkbox cell.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class VsyncRowPanel extends PanelBuilder {
  SettingsTabList parent;
  
  /**
   * Creates a new instance of VsyncRowPanel
   */
  VsyncRowPanel(final SettingsTabList owner) {
    // This is stored before the cells are created, because the label text reads it during
    // construction.
    this.parent = owner;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new VsyncLabelCell(this));
    panel(new VsyncCheckboxCell(this));
  }  
}

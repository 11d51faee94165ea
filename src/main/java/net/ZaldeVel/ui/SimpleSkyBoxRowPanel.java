/*
 * Lays out the simple sky box row at the scaled height, with an 80 percent label cell and a 20
 * percent checkbox cell.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SimpleSkyBoxRowPanel extends PanelBuilder {
  SettingsTabList parent;
  
  /**
   * Creates a new instance of SimpleSkyBoxRowPanel
   */
  SimpleSkyBoxRowPanel(final SettingsTabList owner) {
    // This is stored before the cells are built, because the label text reads it while being
    // constructed.
    this.parent = owner;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new SimpleSkyBoxLabelCell(this));
    panel(new SimpleSkyBoxCheckboxCell(this));
  }  
}

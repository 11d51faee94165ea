/*
 * Lays out the maximum frame rate row at the scaled height, with the label cell on the left and
 * the drop-down cell on the right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class MaxFpsRowPanel extends PanelBuilder {
  SettingsTabList parent;
  
  /**
   * Creates a new instance of MaxFpsRowPanel
   */
  MaxFpsRowPanel(final SettingsTabList owner) {
    // This is assigned before the cells are built, because the label text reads it while being
    // constructed.
    this.parent = owner;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new MaxFpsLabelCell(this));
    panel(new MaxFpsDropDownCell(this));
  }  
}

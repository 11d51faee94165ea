/*
 * Lays out the fullscreen row at the scaled height, with the label cell and the drop-down cell
 * each taking half.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FullscreenRowPanel extends PanelBuilder {
  /**
   * Creates a new instance of FullscreenRowPanel
   */
  FullscreenRowPanel(final SettingsTabList owner) {
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new FullscreenLabelCell(this));
    panel(new FullscreenDropDownCell(this));    
  }  
}

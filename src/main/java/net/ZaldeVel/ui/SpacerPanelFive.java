/*
 * An empty spacer panel, 6 pixels times the scale high, placed between rows of the settings tab
 * list.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanelFive extends PanelBuilder {
  /**
   * Creates a new instance of SpacerPanelFive
   */
  SpacerPanelFive(final SettingsTabList owner) {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");    
  }
}

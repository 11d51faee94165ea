/*
 * Adds a gap of 6 pixels times Simulator.scale below the settings group on the page.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SettingsGroupSpacerBuilder
  extends PanelBuilder
{
  SettingsGroupSpacerBuilder(SettingsPageBuilder paramSettingsPageBuilder)
  {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");
  }
}

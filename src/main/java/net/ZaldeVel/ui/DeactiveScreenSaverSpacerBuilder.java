/*
 * Adds an empty gap of 6 pixels times Simulator.scale below the screen saver row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class DeactiveScreenSaverSpacerBuilder
  extends PanelBuilder
{
  DeactiveScreenSaverSpacerBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");
  }
}

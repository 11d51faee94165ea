/*
 * Adds a gap of 6 pixels times Simulator.scale after the ignore-crash row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class IgnoreCrashSpacerBuilder
  extends PanelBuilder
{
  IgnoreCrashSpacerBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");
  }
}

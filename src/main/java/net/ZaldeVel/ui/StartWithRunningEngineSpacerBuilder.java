/*
 * Adds an empty gap of 6 pixels times Simulator.scale after the start-with-running-engine row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StartWithRunningEngineSpacerBuilder
  extends PanelBuilder
{
  StartWithRunningEngineSpacerBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");
  }
}

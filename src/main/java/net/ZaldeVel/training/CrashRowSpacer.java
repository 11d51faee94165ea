/*
 * Empty strip 6 pixels times Simulator.scale tall that separates rows of the replay content panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CrashRowSpacer
  extends PanelBuilder
{
  CrashRowSpacer(ReplayContentPanelBuilder paramReplayContentPanelBuilder)
  {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");
  }
}

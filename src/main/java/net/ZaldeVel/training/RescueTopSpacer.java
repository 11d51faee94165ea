/*
 * Empty strip 6 pixels times Simulator.scale tall above the title bar.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class RescueTopSpacer
  extends PanelBuilder
{
  RescueTopSpacer(RescuePanelBuilder paramRescuePanelBuilder)
  {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");
  }
}

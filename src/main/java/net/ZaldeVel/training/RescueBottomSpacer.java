/*
 * Gap of 16 pixels times Simulator.scale, wider than the other spacers, placed above the button
 * row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class RescueBottomSpacer
  extends PanelBuilder
{
  RescueBottomSpacer(RescuePanelBuilder paramRescuePanelBuilder)
  {
    childLayoutCenter();
    height(16 * Simulator.scale + "px");
  }
}

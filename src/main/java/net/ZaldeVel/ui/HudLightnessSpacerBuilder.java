/*
 * Adds a gap of 6 pixels times Simulator.scale after the HUD lightness row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HudLightnessSpacerBuilder
  extends PanelBuilder
{
  HudLightnessSpacerBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    childLayoutCenter();
    height(6 * Simulator.scale + "px");
  }
}

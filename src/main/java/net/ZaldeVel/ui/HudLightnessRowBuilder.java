/*
 * Builds the HUD lightness row, 22 pixels times Simulator.scale high, with the label panel left
 * and the dropdown panel right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HudLightnessRowBuilder
  extends PanelBuilder
{
  SettingsGroupBuilder parent;
  
  HudLightnessRowBuilder(SettingsGroupBuilder paramSettingsGroupBuilder)
  {
    // Set first so the label lookup can pass through it.
    this.parent = paramSettingsGroupBuilder;
    childLayoutHorizontal();
    height(22 * Simulator.scale + "px");
    panel(new HudLightnessLabelPanelBuilder(this));
    panel(new HudLightnessControlPanelBuilder(this));
  }
}

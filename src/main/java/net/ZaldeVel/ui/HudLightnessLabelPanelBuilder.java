/*
 * Holds the HUD lightness label in the row's left 80%, padded 10 pixels times Simulator.scale each
 * side.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HudLightnessLabelPanelBuilder
  extends PanelBuilder
{
  HudLightnessRowBuilder parent;
  
  HudLightnessLabelPanelBuilder(HudLightnessRowBuilder paramHudLightnessRowBuilder)
  {
    // Must precede the label construction, since the label reads this field.
    this.parent = paramHudLightnessRowBuilder;
    width("80%");
    childLayoutHorizontal();
    paddingLeft(10 * Simulator.scale + "px");
    paddingRight(10 * Simulator.scale + "px");
    text(new HudLightnessLabelBuilder(this));
  }
}

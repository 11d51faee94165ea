/*
 * Builds the HUD lightness label in black, left-aligned, in the FontManager font.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HudLightnessLabelBuilder
  extends TextBuilder
{
  HudLightnessLabelBuilder(HudLightnessLabelPanelBuilder paramHudLightnessLabelPanelBuilder)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Looks up hudLightness via label panel, row, group, page and tab. Each of these links must be
    // set before this line runs.
    text(paramHudLightnessLabelPanelBuilder.parent.parent.parent.parent.owner.parent.builder.owner.strings.getString("hudLightness"));
  }
}

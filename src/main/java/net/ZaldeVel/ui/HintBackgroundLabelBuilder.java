/*
 * Builds the hint background label in black, left-aligned, in the FontManager font.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HintBackgroundLabelBuilder
  extends TextBuilder
{
  HintBackgroundLabelBuilder(HintBackgroundLabelPanelBuilder paramHintBackgroundLabelPanelBuilder)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    // Reads the string hintBackgroundColor through the parent links of label panel, row, group,
    // page and tab, which must all be set first.
    text(paramHintBackgroundLabelPanelBuilder.parent.parent.parent.parent.owner.parent.builder.owner.strings.getString("hintBackgroundColor"));
  }
}

/*
 * Left-aligned black label in the shared font at a scaled height, showing the localized "height"
 * string; the text is found by walking label panel, row, spin panel and window to the popup that
 * holds the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HeightTextBuilder extends TextBuilder
{
  HeightTextBuilder(HeightLabelPanelBuilder heightLabelPanelBuilder)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    text(heightLabelPanelBuilder.rowPanel.spinPanel.window.owner.bundle.getString("height"));
  }
}

/*
 * Left-aligned black label in the shared font at a scaled height, showing the localized
 * "npOnlyHeight" string, found through the label panel, checkbox row, spin panel and window.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class NpOnlyHeightTextBuilder extends TextBuilder
{
  NpOnlyHeightTextBuilder(OnlyHeightLabelPanelBuilder sp)
  {
    height(22 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    textHAlignLeft();
    color(Color.BLACK);
    text(sp.rowPanel.spinPanel.window.owner.bundle.getString("npOnlyHeight"));
  }
}

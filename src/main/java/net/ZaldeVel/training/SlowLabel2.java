/*
 * Left-aligned label at the slow end of the algorithm slider, its text looked up in the popup's
 * resource bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SlowLabel2
  extends TextBuilder
{
  SlowLabel2(AlgorithmRow paramAlgorithmRow)
  {
    width("20%");
    alignLeft();
    textHAlignLeft();
    height(20 * Simulator.scale + "px");
    font(FontManager.getInstance().getFontFileName());
    paddingLeft(4 * Simulator.scale + "px");
    color(Color.BLACK);
    // Reaches RescuePopup.resources through the row, panel and window builders, so each of those
    // links must be set before this runs.
    text(paramAlgorithmRow.parent.builder.popup.resources.getString("slowAlgorithm"));
  }
}

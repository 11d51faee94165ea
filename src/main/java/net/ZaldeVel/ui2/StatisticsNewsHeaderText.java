/*
 * Builds the black, left-aligned header label for the news column of a news table. It takes 72% of
 * its row, and its caption comes from the statNews key.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class StatisticsNewsHeaderText extends TextBuilder {
  StatisticsNewsHeaderText(final StatisticsPopup window) {
    width("72%");
    alignLeft();
    textHAlignLeft();
    height(20*Simulator.scale+"px");
    font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
    paddingLeft(4*Simulator.scale+"px");
    color(Color.BLACK);
    text(window.bundle.getString("statNews"));
  }
}

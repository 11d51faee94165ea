/*
 * Builds the black, left-aligned header label for the date column of a news table. It takes 14% of
 * its row, and its caption comes from the statDate key.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class StatisticsDateHeaderText extends TextBuilder {
  StatisticsDateHeaderText(final StatisticsPopup window) {
    width("14%");
    alignLeft();
    textHAlignLeft();
    height(20*Simulator.scale+"px");
    font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
    paddingLeft(4*Simulator.scale+"px");
    color(Color.BLACK);
    text(window.bundle.getString("statDate"));
  }
}

/*
 * Builds the black, left-aligned header label for the action column of a statistics table. It
 * takes 60% of its row, and its caption comes from the popup's statAction key.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class ActionHeaderText extends TextBuilder {
  ActionHeaderText(final StatisticsPopup window) {
    width("60%");
    alignLeft();
    textHAlignLeft();
    height(20*Simulator.scale+"px");
    font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
    paddingLeft(4*Simulator.scale+"px");
    color(Color.BLACK);
	text(window.bundle.getString("statAction"));
  }
}

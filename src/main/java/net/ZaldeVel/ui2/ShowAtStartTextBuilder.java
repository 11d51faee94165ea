/*
 * Builds the black, left-aligned label beside the show-at-start checkbox, with its caption taken
 * from the statShowAtBeginning key.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;

final class ShowAtStartTextBuilder extends TextBuilder {
	
  ShowAtStartTextBuilder(final StatisticsStartupPanel parentPanel) {
	height(22*Simulator.scale+"px");
	font(net.ZaldeVel.nifty.FontManager.getInstance().getFontFileName());
	textHAlignLeft();
	marginLeft(10*Simulator.scale+"px");
	color(Color.BLACK);
	// Reaches the bundle through the row, then the content panel, then the window, so each of
	// those links must already be set.
	text(parentPanel.parentPanel.window.screen.bundle.getString("statShowAtBeginning"));
  }
  
}

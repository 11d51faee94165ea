/*
 * Builds the full-width header row of a statistics table, 20 scaled pixels tall. Its children are
 * laid out horizontally on the theme's medium background colour.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StatisticsTableHeaderPanel extends PanelBuilder {
	
  StatisticsTableHeaderPanel(final StatisticsPopup window) {
	width("100%");
	height(20*Simulator.scale+"px");
	childLayoutHorizontal();
	backgroundColor(net.ZaldeVel.nifty.GuiTheme.mediumColorHex);
  }
  
}

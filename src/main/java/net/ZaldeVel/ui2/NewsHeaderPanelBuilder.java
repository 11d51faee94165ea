/*
 * Full-width header strip for the news list, 20 scaled pixels tall, in the theme's medium colour,
 * laying its header texts out left to right.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class NewsHeaderPanelBuilder extends PanelBuilder {

	NewsHeaderPanelBuilder(StatisticsPopup owner) {

		width("100%");
		height(20 * Simulator.scale + "px");
		childLayoutHorizontal();
		backgroundColor(GuiTheme.mediumColorHex);

	}
}

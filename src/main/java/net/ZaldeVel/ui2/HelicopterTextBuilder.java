/*
 * Left-aligned black header label showing the localized statHelicopter text in 57% of the row.
 * Together with the 14% and 15% labels beside it, the three header texts fill 86% of the strip.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HelicopterTextBuilder extends TextBuilder {

	HelicopterTextBuilder(StatisticsPopup owner) {

		super();
		width("57%");
		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");
		color(Color.BLACK);
		text(owner.bundle.getString("statHelicopter"));
	}
}

/*
 * Left-aligned black header label showing the localized statAction text in 60% of the row. With
 * the two 15% labels beside it, the header texts fill 90% of the strip.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class TrainingActionTextBuilder extends TextBuilder {

	TrainingActionTextBuilder(StatisticsPopup owner) {

		super();
		width("60%");
		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");
		color(Color.BLACK);
		text(owner.bundle.getString("statAction"));
	}
}

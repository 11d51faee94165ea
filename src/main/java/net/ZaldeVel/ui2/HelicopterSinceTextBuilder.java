/*
 * Left-aligned black header label showing the localized statSince text in 15% of the row. Height
 * and left padding grow with Simulator.scale, so at scale 2 they are 40px and 8px.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HelicopterSinceTextBuilder extends TextBuilder {

	HelicopterSinceTextBuilder(StatisticsPopup owner) {

		super();
		width("15%");
		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");
		color(Color.BLACK);
		text(owner.bundle.getString("statSince"));
	}
}

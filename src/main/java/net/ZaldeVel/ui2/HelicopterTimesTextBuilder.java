/*
 * Left-aligned black header label showing the localized statTimes text in 14% of the helicopter
 * header row. Height is 20 and left padding 4 scaled pixels, so 40px and 8px at scale 2.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class HelicopterTimesTextBuilder extends TextBuilder {

	HelicopterTimesTextBuilder(StatisticsPopup owner) {

		super();
		width("14%");
		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");
		color(Color.BLACK);
		text(owner.bundle.getString("statTimes"));
	}
}

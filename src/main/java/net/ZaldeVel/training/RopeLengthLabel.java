/*
 * Builds the black, left-aligned rope length label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RopeLengthLabel extends TextBuilder {

	RopeLengthLabel(RopeLabelColumn ropeLabelColumn) {

		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// Climbs through the row panel, window panel and window to the BalloonConfigPopup, whose
		// strings supply the ropeLength text.
		text(ropeLabelColumn.parent.parent.parent.parent.strings.getString("ropeLength"));
	}
}

/*
 * Builds the black, left-aligned label for the details row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class RopeDetailsLabel extends TextBuilder {

	RopeDetailsLabel(RopeDetailsLabelColumn ropeDetailsLabelColumn) {

		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		// Four parent hops (row panel, window panel, window, popup) reach the BalloonConfigPopup
		// whose strings supply the ropeDetailsgrad text.
		text(ropeDetailsLabelColumn.parent.parent.parent.parent.strings.getString("ropeDetailsgrad"));
	}
}

/*
 * Builds the black, left-aligned header label, scaled to 20 pixels tall, whose text is the
 * "position" entry of the bundle, reached through the panel, window and popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class PositionHeaderText extends TextBuilder {

	PositionHeaderText(final PositionHeaderPanel headerPanel) {

		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");
		color(Color.BLACK);

		text(headerPanel.builder.window.popup.bundle.getString("position"));

	}

}

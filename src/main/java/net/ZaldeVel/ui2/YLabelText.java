/*
 * Builds the black "Y:" label, 22 pixels times Simulator.scale tall so it matches its row, in the
 * shared font.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class YLabelText extends TextBuilder {

	YLabelText(final YLabelPanel labelPanel) {

		super();

		height(22 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		textHAlignLeft();
		color(Color.BLACK);
		text("Y:");

	}
}

/*
 * Builds the black, left-aligned label, scaled to 20 pixels tall, that shows the "sure1" entry of
 * the popup's strings, reached through the panel's dialog, window builder and popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SureHeaderText extends TextBuilder { 

	SureHeaderText(final SureHeaderPanel headerPanel) {

		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		color(Color.BLACK);
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");

		text(headerPanel.dialog.windowBuilder.popup.strings.getString("sure1"));

	}

}

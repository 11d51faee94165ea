/*
 * Builds the black, left-aligned label, scaled to 20 pixels tall, that shows the "sure2" entry of
 * the popup's strings, reached through the panel's dialog.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class SureText extends TextBuilder { 

	SureText(final SurePanel panel ) {

		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		color(Color.BLACK);
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");

		text(panel.dialog.windowBuilder.popup.strings.getString("sure2"));

	}

}

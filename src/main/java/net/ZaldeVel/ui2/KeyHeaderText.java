/*
 * Builds the left-aligned header label, scaled to 20 pixels tall, whose text is the
 * "activationKey" entry of the popup's strings, reached through the panel's dialog, window builder
 * and popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class KeyHeaderText extends TextBuilder {

	KeyHeaderText(final KeyHeaderPanel keyHeaderPanel) {

		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		style("helixtext");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");

		text(keyHeaderPanel.dialog.windowBuilder.popup.strings.getString("activationKey"));

	}

}

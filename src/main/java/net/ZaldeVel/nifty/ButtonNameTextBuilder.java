/*
 * Configures the left-aligned, black, non-focusable label that shows a button name in the shared
 * FontManager font, 20 scaled pixels high.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;

import net.ZaldeVel.menu.Simulator;

final class ButtonNameTextBuilder extends TextBuilder{

	ButtonNameTextBuilder(ButtonNamePanelBuilder builder, String controlId) {
		super(controlId);
		width("100%");
		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		focusable(false);
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4 * Simulator.scale + "px");
		color(Color.BLACK);
		// The text is the $button placeholder, which Nifty fills from the control's button
		// parameter.
		text("$button");
	}

}

/*
 * Configures the #key text of a keyboard row: 96 scaled pixels wide, left aligned, opaque black,
 * after an 8-pixel scaled margin, and initially empty.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.TextBuilder;

import net.ZaldeVel.menu.Simulator;

final class KeyTextBuilder extends TextBuilder{

	KeyTextBuilder(KeyboardPanelBuilder builder, String controlId) {
		super(controlId);
		width(96 * Simulator.scale + "px");
		alignLeft();
		textHAlignLeft();
		height(20 * Simulator.scale + "px");
		font(FontManager.getInstance().getFontFileName());
		marginLeft(8 * Simulator.scale + "px");
		color("#000f");
		text("");
	}
}

/*
 * Builds the OK button at 48% width, 22 scaled pixels high, with scaled 5-pixel margins on both
 * sides.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/** Built the ok button for wind settings dialog. */
final class OkButtonBuilder7 extends ButtonBuilder {

	OkButtonBuilder7(ButtonRowBuilder3 buttonRowBuilder, final String id,
			final String text) {
		super(id, text);
		// Matches CancelButtonBuilder6 so the two buttons share the row evenly.
		width("48%");
		height(22 * Simulator.scale + "px");
		marginLeft(5 * Simulator.scale + "px");
		marginRight(5 * Simulator.scale + "px");
	}
}

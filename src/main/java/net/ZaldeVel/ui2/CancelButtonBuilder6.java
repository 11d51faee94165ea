/*
 * Builds the Cancel button at 48% width with scaled 5-pixel margins on both sides.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/** Build the cancel button for wind settings dialog. */
final class CancelButtonBuilder6 extends ButtonBuilder {

	CancelButtonBuilder6(ButtonRowBuilder3 buttonRowBuilder,
			final String id, final String text) {
		super(id, text);
		// Two 48% buttons fill 96% of the row before their margins are added.
		width("48%");
		height(22 * Simulator.scale + "px");
		marginLeft(5 * Simulator.scale + "px");
		marginRight(5 * Simulator.scale + "px");
	}
}

/*
 * Builds the position OK button at 48% of the row width, with scaled height and side margins; it
 * sets no focus option.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class PositionOkButton extends ButtonBuilder {

	PositionOkButton(final PositionButtonRow buttonRow, String id, String label) {
		super(id, label);
		width("48%");
		height(22 * Simulator.scale + "px");
		marginLeft(5 * Simulator.scale + "px");
		marginRight(5 * Simulator.scale + "px");
	}
}

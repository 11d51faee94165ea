/*
 * Builds the dialog's cancel button at 48% of the row width, so two buttons fit beside their
 * margins, with height scaled by Simulator.scale and focus disabled.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class ConfirmCancelButton extends ButtonBuilder {

	ConfirmCancelButton(final ConfirmButtonRow buttonRow, String id, String label) {
		super(id, label);
		width("48%");
		height(22 * Simulator.scale + "px");
		marginLeft(5 * Simulator.scale + "px");
		marginRight(5 * Simulator.scale + "px");
		focusable(false);
	}
}

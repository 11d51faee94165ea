/*
 * Builds a button for a two-button row: 48% wide, 22 scaled pixels high, with scaled 5-pixel side
 * margins.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

/** Button builder with half width for two button layout */
final class HalfWidthButtonBuilder extends ButtonBuilder {

	HalfWidthButtonBuilder(PositionButtonRow buttonRow, final String id,
			final String text) {
		super(id, text);
		// Two such buttons take 96% of the row width before margins.
		width("48%");
		height(22 * Simulator.scale + "px");
		marginLeft(5 * Simulator.scale + "px");
		marginRight(5 * Simulator.scale + "px");
	}
}

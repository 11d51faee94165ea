/*
 * Configures a fixed-size, non-focusable, centred checkbox for an extended button row, with each
 * pixel size multiplied by Simulator.scale.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class ButtonCheckBoxBuilder extends CheckboxBuilder{

	ButtonCheckBoxBuilder(ExtendedButtonRowBuilder builder, String controlId) {
		super(controlId);
		// With a scale of 2 the padding becomes 20 pixels and the box 40 pixels square.
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		alignCenter();
		focusable(false);
		height(20 * Simulator.scale + "px");
		width(20 * Simulator.scale + "px");
	}

}

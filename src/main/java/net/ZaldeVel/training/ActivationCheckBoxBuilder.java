/*
 * Configures the activation check box as a right-aligned square, 20 pixels per side times
 * Simulator.scale, that takes no keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class ActivationCheckBoxBuilder extends CheckboxBuilder {

	ActivationCheckBoxBuilder(ActivationCheckBoxPanelBuilder parent, String id) {
		super(id);
		alignRight();
		width(20 * Simulator.scale + "px");
		height(20 * Simulator.scale + "px");
		focusable(false);
	}
}

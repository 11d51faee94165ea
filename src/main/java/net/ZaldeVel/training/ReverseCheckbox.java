/*
 * Builds a right-aligned checkbox that takes no focus, 20 × Simulator.scale pixels square, using
 * the given id as its element id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReverseCheckbox extends CheckboxBuilder {
	ReverseCheckbox(ReverseCheckPanel parentPanel, String id) {
		super(id);
		alignRight();
		width(20*Simulator.scale+"px");
		height(20*Simulator.scale+"px");
		focusable(false);
	}
}

/*
 * Builds a left-aligned checkbox that takes no focus, 20 × Simulator.scale pixels square, using
 * the id it is given.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchHelixCheckbox extends CheckboxBuilder {
	PitchHelixCheckbox(PitchHelixCheckPanel parentPanel, String id) {
		super(id);
		alignLeft();
		width(20*Simulator.scale+"px");
		height(20*Simulator.scale+"px");
		focusable(false);
	}
}

/*
 * Builds a row's "active" checkbox, left-aligned, 20 px times Simulator.scale square, and not
 * keyboard-focusable.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

final class ActiveCheckBox extends CheckboxBuilder {

	ActiveCheckBox(ActiveCheckCell activeCheckCell, String id) {
		super(id);
		alignLeft();
		width(20*Simulator.scale+"px");
		height(20*Simulator.scale+"px");
		focusable(false);
	}
}

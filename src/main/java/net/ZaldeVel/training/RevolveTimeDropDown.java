/*
 * Builds a right-aligned dropdown that takes no focus, 22 × Simulator.scale pixels high, showing
 * four items at once when opened.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class RevolveTimeDropDown extends DropDownBuilder {
	RevolveTimeDropDown(RevolveTimePanel parentPanel, String id) {
		super(id);
		alignRight();
		set("displayItems", "4");
		focusable(false);
		height(22*Simulator.scale+"px");
	}
}

/*
 * Right-aligned, unfocusable dropdown with the id its cell passes in, 22 px times scale tall and
 * showing six entries at once.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class TimeDropDown extends DropDownBuilder {
	
	TimeDropDown(TimeDropDownCellPanel cellPanel, String dropDownTime) {
		super(dropDownTime);
		alignRight();
		set("displayItems", "6");
		focusable(false);
		height(22*Simulator.scale+"px");
	}
}

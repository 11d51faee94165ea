/*
 * Configures the area drop-down to be right-aligned, unfocusable and 22 px high scaled, showing up
 * to four items at once.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class TorqueAreaDropDown extends DropDownBuilder {

	TorqueAreaDropDown(TorqueAreaDropColumn torqueAreaDropColumn, String string) {
		super(string);
		alignRight();
		set("displayItems", "4");
		focusable(false);
		height(22 * Simulator.scale + "px");
	}

}

/*
 * Configures the details drop-down to show three items at once, matching the three entries the
 * popup adds; it is right-aligned, unfocusable and 22 px high, scaled.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeDetailsDropDown extends DropDownBuilder {

	RopeDetailsDropDown(RopeDetailsDropColumn ropeDetailsDropColumn, String string) {
		super(string);
		alignRight();
		set("displayItems", "3");
		focusable(false);
		height(22 * Simulator.scale + "px");
	}

}

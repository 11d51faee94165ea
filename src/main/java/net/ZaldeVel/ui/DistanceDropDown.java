package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class DistanceDropDown.
 */
final class DistanceDropDown extends DropDownBuilder
{

	/**
	 * Instantiates a new distance drop down.
	 *
	 * @param parent the parent
	 * @param id the id
	 */
	DistanceDropDown(final DistanceDropDownPanel parent, final String id) {
		// Six entries are visible here, one more than the FPV mode drop-down.
		super(id);
		alignRight();
		set("displayItems", "6");
		focusable(false);
		height(22 * Simulator.scale + "px");
	}
	

	
}

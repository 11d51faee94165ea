package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class FpvModeDropDown.
 */
final class FpvModeDropDown extends DropDownBuilder
{

	/**
	 * Instantiates a new fpv mode drop down.
	 *
	 * @param parent the parent
	 * @param id the id
	 */
	FpvModeDropDown(final FpvModeDropDownPanel parent, final String id) {
		// Five entries are shown before the list scrolls; the drop-down is not focusable, so
		// keyboard focus skips it.
		super(id);
		alignRight();
		set("displayItems", "5");
		focusable(false);
		height(22 * Simulator.scale + "px");
	}
	

	
}

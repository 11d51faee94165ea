package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Drop down that shows three entries when opened and is scaled by Simulator.scale like the
 * other rows.
 */
final class DetailsDropDown2 extends DropDownBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param parent panel containing this control
	 * @param id identifier for this control
	 */
	DetailsDropDown2(DetailsDropDownPanel2 parent, String id) {

		// invoke superclass constructor
		super(id);

		// specify properties of this control
		alignRight();
		set("displayItems", "3");
		focusable(false);
		// Height follows the 22 px row height times Simulator.scale, so it matches the
		// labels beside it.
		height(22 * Simulator.scale + "px");
	}

}

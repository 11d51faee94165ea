package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Rewind drop down; six visible entries match the 0 to 5 second items added by the popup.
 */
final class RewindDropDown extends DropDownBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Construct an instance of this class.
	 *
	 * @param owner panel containing this control
	 * @param id identifier for this control
	 */
	RewindDropDown(RewindDropDownColumn owner, String id) {

		// invoke superclass constructor
		super(id);

		// specify properties for this drop down
		this.alignRight();
		// Must stay in step with the item count in populateDropDowns.
		this.set("displayItems", "6");
		this.focusable(false);
		this.height(22 * Simulator.scale + "px");
	}

}

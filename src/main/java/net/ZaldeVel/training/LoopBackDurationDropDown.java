package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Duration drop down; seven visible entries match the seven values in durations, so the list never
 * scrolls.
 */
final class LoopBackDurationDropDown extends DropDownBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Construct an instance of this class.
	 *
	 * @param owner panel containing this control
	 * @param id identifier for this control
	 */
	LoopBackDurationDropDown(LoopBackDurationDropDownColumn owner, String id) {

		// invoke superclass constructor
		super(id);

		// specify properties for this drop down
		this.alignRight();
		// The string "7" must follow the length of durations if entries are added.
		this.set("displayItems", new StringBuilder("7").toString());
		this.focusable(false);
		this.height(22 * Simulator.scale + "px");
	}

}

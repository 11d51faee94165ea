package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Hook position drop down; not focusable, so keyboard focus stays on the buttons.
 */
final class HookPositionDropDown extends DropDownBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Construct an instance of this class.
	 *
	 * @param owner panel containing this control
	 * @param id identifier for this control
	 */
	HookPositionDropDown(HookPositionDropDownColumn owner, String id) {

		// invoke superclass constructor
		super(id);

		// specify properties for this drop down
		this.alignRight();
		// Three entries are visible when the list opens; more items would scroll.
		this.set("displayItems", "3");
		this.focusable(false);
		this.height(22 * Simulator.scale + "px");
	}

}

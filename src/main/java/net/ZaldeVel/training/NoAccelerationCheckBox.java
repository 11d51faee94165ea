package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Square check box of 20 px scaled by Simulator.scale, right aligned and not focusable.
 */
final class NoAccelerationCheckBox extends CheckboxBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Construct an instance of this class.
	 *
	 * @param owner panel containing this control
	 * @param id identifier for this control
	 */
	NoAccelerationCheckBox(NoAccelerationCheckBoxColumn owner, String id) {

		// invoke superclass constructor
		super(id);

		// specify properties for this check box
		this.alignRight();
		// Width and height are equal, so the box stays square at any scale.
		this.width(20 * Simulator.scale + "px");
		this.height(20 * Simulator.scale + "px");
		this.focusable(false);
	}

}

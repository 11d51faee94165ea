package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Right half of the rewind row holding the drop down "dropDownRewindDuration".
 */
final class RewindDropDownColumn extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param owner panel containing this panel
	 */
	RewindDropDownColumn(RewindRowPanel owner) {

		// invoke superclass constructor
		super();

		// specify layout of panel
		this.width("50%");
		// Vertical layout keeps the drop down at its fixed height.
		this.childLayoutVertical();

		// create drop down control
		this.control(new RewindDropDown(this, "dropDownRewindDuration"));
	}

}

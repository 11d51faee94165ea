package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Right half of the row holding the check box "checkBoxNoAcceleration" read on OK.
 */
final class NoAccelerationCheckBoxColumn extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param owner panel containing this panel
	 */
	NoAccelerationCheckBoxColumn(NoAccelerationRowPanel owner) {

		// invoke superclass constructor
		super();

		// specify layout of panel
		this.width("50%");
		// Vertical layout keeps the check box at its fixed size.
		this.childLayoutVertical();

		// create check box
		this.control(new NoAccelerationCheckBox(this, "checkBoxNoAcceleration"));
	}

}

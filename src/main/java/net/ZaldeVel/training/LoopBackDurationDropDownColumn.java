package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Right half of the duration row holding the drop down whose id LoopBackPopup looks up.
 */
final class LoopBackDurationDropDownColumn extends PanelBuilder {

	/* ***** INSTANCE ATTRIBUTES ********************************************* */

	/**
	 * Reference to panel containing this panel.
	 */
	private LoopBackDurationRowPanel owner;

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param owner panel containing this panel
	 */
	LoopBackDurationDropDownColumn(LoopBackDurationRowPanel owner) {

		// invoke superclass constructor
		super();

		// remember panel containing this panel
		this.owner = owner;

		// specify layout of panel
		this.width("50%");
		// Vertical layout keeps the drop down at its fixed height.
		this.childLayoutVertical();

		// create drop down control
		this.control(new LoopBackDurationDropDown(this, "dropDownDuration"));
	}

}

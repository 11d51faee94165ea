package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Left half of a row holding a details drop down; the 50% width assumes a sibling cell takes the
 * other half.
 */
final class DetailsDropDownPanel2 extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param parent panel containing this panel
	 */
	DetailsDropDownPanel2(RopeDetailsRowPanelBuilder parent) {

		// invoke superclass constructor
		super();

		// specify layout of child panels
		this.width("50%");
		// Vertical layout lets the drop down take its own fixed height inside the column.
		this.childLayoutVertical();

		// create dropdown control
		this.control(new DetailsDropDown2(this, "dropDownDetails"));
	}

}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Right half of the hook position row holding the drop down with id "dropDownHookPosition".
 */
final class HookPositionDropDownColumn extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param owner panel containing this panel
	 */
	HookPositionDropDownColumn(HookPositionRowPanel owner) {

		// invoke superclass constructor
		super();

		// specify layout of panel
		this.width("50%");
		// Vertical layout keeps the drop down at its fixed height within the column.
		this.childLayoutVertical();

		// create drop down control
		this.control(new HookPositionDropDown(this, "dropDownHookPosition"));
	}

}

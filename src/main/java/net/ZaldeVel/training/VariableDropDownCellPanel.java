/*
 * Builds a half-width cell holding the drop-down with id "dropDownVariable". The popup fills it,
 * restores its selection and reads it by that id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class VariableDropDownCellPanel extends PanelBuilder
{
	VariableDropDownCellPanel(VariableRowPanel owner)
	{
		this.width("50%");
		this.childLayoutVertical();
		this.control(new VariableDropDownBuilder(this, "dropDownVariable"));
	}
}

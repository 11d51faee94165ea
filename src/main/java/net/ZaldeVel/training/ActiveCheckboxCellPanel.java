/*
 * Builds a half-width cell that stacks the checkbox with id "checkBoxActive". FlightPathPopup and
 * its button listener look that checkbox up by this id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ActiveCheckboxCellPanel extends PanelBuilder
{
	ActiveCheckboxCellPanel(ActiveRowPanel owner)
	{
		this.width("50%");
		this.childLayoutVertical();
		this.control(new ActiveCheckboxBuilder(this, "checkBoxActive"));
	}
}

/*
 * Builds a right-aligned drop-down that is not focusable and is 22 scaled units tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class VariableDropDownBuilder extends DropDownBuilder
{
	VariableDropDownBuilder(VariableDropDownCellPanel owner, String id)
	{
		super(id);
		this.alignRight();
		// Six visible entries match the six variable names that FlightPathPopup adds.
		this.set("displayItems", "6");
		this.focusable(false);
		this.height(22 * Simulator.scale + "px");
	}
}

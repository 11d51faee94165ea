/*
 * Builds a right-aligned drop-down that is not focusable and is 22 scaled units tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class ColormapDropDownBuilder extends DropDownBuilder
{
	ColormapDropDownBuilder(ColormapDropDownCellPanel owner, String id)
	{
		super(id);
		this.alignRight();
		// Five visible entries match the five colormap names that FlightPathPopup adds.
		this.set("displayItems", "5");
		this.focusable(false);
		this.height(22 * Simulator.scale + "px");
	}
}

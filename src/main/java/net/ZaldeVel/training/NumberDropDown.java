/*
 * Configures the number drop-down as a right-aligned, non-focusable list showing four items, with
 * a scaled height of 22 pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class NumberDropDown extends DropDownBuilder
{
	NumberDropDown(NumberDropCell parent0, String id)
	{
		super(id);
		alignRight();
		set("displayItems", "4");
		focusable(false);
		height(22 * Simulator.scale + "px");
	}
}

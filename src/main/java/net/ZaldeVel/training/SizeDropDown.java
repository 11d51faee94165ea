/*
 * Configures the size drop-down as right-aligned and non-focusable, showing three items at a
 * scaled height of 22 pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class SizeDropDown extends DropDownBuilder
{
	SizeDropDown(SizeDropCell parent0, String id)
	{
		super(id);
		alignRight();
		set("displayItems", "3");
		focusable(false);
		height(22 * Simulator.scale + "px");
	}
}

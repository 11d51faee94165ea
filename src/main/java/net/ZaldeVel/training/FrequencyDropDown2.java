/*
 * Configures the frequency drop-down as a right-aligned, non-focusable list that shows three
 * items, with a height scaled by Simulator.scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class FrequencyDropDown2 extends DropDownBuilder
{
	FrequencyDropDown2(FrequencyDropCell parent0, String id)
	{
		super(id);
		alignRight();
		set("displayItems", "3");
		focusable(false);
		// The base height of 22 pixels is multiplied by Simulator.scale before the px suffix is
		// added.
		height(22 * Simulator.scale + "px");
	}
}

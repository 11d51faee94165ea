/*
 * Drop-down control for choosing a flight mode: right-aligned, not focusable, showing four items
 * at once and 22 scaled pixels high.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class FlightModeDropDown extends DropDownBuilder
{
	FlightModeDropDown(FlightModeDropDownPanel panel, String id){
		super(id);
		alignRight();
		set("displayItems","4");
		focusable(false);
		height(22*Simulator.scale+"px");
	}
}

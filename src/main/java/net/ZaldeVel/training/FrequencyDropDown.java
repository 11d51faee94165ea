/*
 * Right-aligned, unfocusable frequency dropdown; displayItems 4 lets the list show all four
 * entries FailurePopup adds.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class FrequencyDropDown extends DropDownBuilder {
	
	FrequencyDropDown(FrequencyCell frequencyCell, String name) {
		super(name);
		alignRight();
		set("displayItems", "4");
		focusable(false);
		height(22*Simulator.scale+"px");
	}
}

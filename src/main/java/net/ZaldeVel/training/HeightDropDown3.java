/*
 * Builds a right-aligned, non-focusable dropdown 22 times scale tall; displayItems 6 limits its
 * open list to six visible entries.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeightDropDown3 extends DropDownBuilder {
	HeightDropDown3(DropDownPanel panel, String id) {
		super(id);
		alignRight();
		
		set("displayItems", "6");
		
		focusable(false);
		height(22*Simulator.scale+"px");
	}
}

/*
 * A right-aligned drop-down that takes no focus, shows two entries at a time when open, and scales
 * its height with Simulator.scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeliportTypeDropDown extends DropDownBuilder {
	
	HeliportTypeDropDown(HeliportTypeDropDownPanel panel, String id){
		super(id);
		alignRight();
		set("displayItems", "2");
		focusable(false);
		height( 22*Simulator.scale  + "px" );
	}
}

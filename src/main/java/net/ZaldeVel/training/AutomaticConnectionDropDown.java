/*
 * Sets up a right-aligned Nifty drop-down that takes no focus, shows three entries when open, and
 * scales its height with Simulator.scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class AutomaticConnectionDropDown extends DropDownBuilder {
	
	AutomaticConnectionDropDown(AutomaticConnectionDropDownPanel panel, String id){
		super(id);
		alignRight();
		set("displayItems", "3");
		focusable(false);
		height( 22*Simulator.scale  + "px" );
	}
}

/*
 * A right-aligned drop-down that takes no focus, lists four entries at a time when open, and
 * scales its height by Simulator.scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class NumberHeliportsDropDown extends DropDownBuilder {
	
	NumberHeliportsDropDown(NumberHeliportsDropDownPanel panel, String id){
		super(id);
		alignRight();
		set("displayItems", "4");
		focusable(false);
		height( 22*Simulator.scale  + "px" );
	}
}

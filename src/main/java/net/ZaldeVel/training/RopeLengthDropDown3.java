/*
 * A right-aligned drop-down that takes no focus, shows six entries at a time when open, and is 22
 * scaled pixels high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeLengthDropDown3 extends DropDownBuilder {
	
	RopeLengthDropDown3(RopeLengthDropDownPanel2 panel, String id){
		super(id);
		alignRight();
		set("displayItems", "6");
		focusable(false);
		height( 22*Simulator.scale  + "px" );
	}
}

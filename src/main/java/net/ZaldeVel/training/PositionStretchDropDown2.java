/*
 * A right-aligned drop-down that takes no focus, shows five entries at a time when open, and has a
 * height of 22 times Simulator.scale pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class PositionStretchDropDown2 extends DropDownBuilder {
	
	PositionStretchDropDown2(PositionStretchDropDownPanel2 panel, String id){
		super(id);
		alignRight();
		set("displayItems", "5");
		focusable(false);
		height( 22*Simulator.scale  + "px" );
	}
}

/*
 * Configures the rope length drop-down to show all six entries at once; it is right-aligned,
 * unfocusable and 22 px times Simulator.scale high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeLengthDropDown extends DropDownBuilder {

	RopeLengthDropDown(RopeLengthDropColumn propeLengthDropColumn, String string) {
		super(string);
		alignRight();
		set("displayItems", "6");
		focusable(false);
		height(22 * Simulator.scale + "px");
	}

}

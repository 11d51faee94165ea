/*
 * Right-aligned, unfocusable kind dropdown; displayItems 2 fits its two entries, permanent at
 * index 0 and temporary at 1.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class KindDropDown extends DropDownBuilder {
	
	KindDropDown(KindCell kindCell, String name) {
		super(name);
		alignRight();
		set("displayItems", "2");
		focusable(false);
		height(22*Simulator.scale+"px");
	}
}

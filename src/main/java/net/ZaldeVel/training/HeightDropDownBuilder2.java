/*
 * Builds the right-aligned height drop-down, showing 6 of its 15 entries at a time and kept out of
 * keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class HeightDropDownBuilder2 extends DropDownBuilder {
	HeightDropDownBuilder2(HeightDropDownPanelBuilder2 parent, String id) {
		super(id);
		
		alignRight();
		set("displayItems", "6");
		
		focusable(false);
		
		height(22*Simulator.scale+"px");
	}
}

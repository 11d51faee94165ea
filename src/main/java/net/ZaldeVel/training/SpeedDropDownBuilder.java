/*
 * Builds the right-aligned speed drop-down; displayItems is 7, so all seven speeds show at once,
 * and it takes no keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpeedDropDownBuilder extends DropDownBuilder {
	SpeedDropDownBuilder(SpeedDropDownPanelBuilder parent, String id) {
		super(id);
		
		alignRight();
		set("displayItems", "7");
		focusable(false);
		
		height(22*Simulator.scale+"px");
	}
}

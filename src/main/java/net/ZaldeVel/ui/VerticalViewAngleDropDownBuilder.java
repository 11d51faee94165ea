/*
 * Builds a right-aligned, non-focusable drop-down 22 times Simulator.scale tall whose open list
 * shows six items at a time.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class VerticalViewAngleDropDownBuilder extends
		DropDownBuilder {

	VerticalViewAngleDropDownBuilder(VerticalViewAngleDropDownPanelBuilder parent,
			String id) {
		super(id);
		
		alignRight();
		
		set("displayItems", "6");
		
		focusable(false);
		
		height((22 * Simulator.scale) + "px");
	}

}

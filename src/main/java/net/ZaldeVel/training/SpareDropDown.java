/*
 * Right-aligned, unfocusable dropdown, 22 px times scale tall, with the given id, that shows up to
 * six entries at once.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpareDropDown extends DropDownBuilder {

	SpareDropDown(ViewDropDownPanelBuilder viewDropDownPanelBuilder, String id) {
		super(id);
		alignRight();
		set("displayItems", "6");
		focusable(false);
		height(22*Simulator.scale+"px");
	}
}

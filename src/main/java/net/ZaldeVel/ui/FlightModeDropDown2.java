/*
 * Non-focusable, right-aligned drop-down 22 scaled pixels tall. Through the displayItems
 * parameter, its list shows four entries at a time.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;
import net.ZaldeVel.menu.Simulator;

final class FlightModeDropDown2 extends DropDownBuilder {
	FlightModeDropDown2(final FlightModeDropDownPanel2 a_owner, final String a_id) {
		super(a_id);

		this.alignRight();
		this.set("displayItems", "4");
		this.focusable(false);
		this.height(22 * Simulator.scale + "px");
	}
}

/*
 * Right-aligned cell 60% wide that centers the flight-mode drop-down, registered under the id
 * IdleUp2DropDownFlightMode.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FlightModeDropDownPanel2 extends PanelBuilder {
	FlightModeDropDownPanel2(final ControlSettingsPanel a_owner) {
		super();

		this.childLayoutCenter();
		this.alignRight();
		this.width("60%");
		this.control(new FlightModeDropDown2(this, "IdleUp2DropDownFlightMode"));
	}
}

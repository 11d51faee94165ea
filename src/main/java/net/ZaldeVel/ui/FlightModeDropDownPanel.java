/*
 * Centres the flight-mode drop-down in a right-aligned panel 60 percent as wide as the settings
 * column.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FlightModeDropDownPanel extends PanelBuilder
{
	FlightModeDropDownPanel(IdleUpSettingsPanel settingsPanel){
		childLayoutCenter();
		alignRight();
		width("60%");
		control(new FlightModeDropDown(this,"IdleUp1DropDownFlightMode"));
	}
}

/*
 * Themed, full-width title bar for the flight-mode section; it keeps the settings panel so its
 * label can reach the simulator's resource bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class FlightModeHeader extends PanelBuilder
{
	IdleUpSettingsPanel settingsPanel;
	FlightModeHeader(IdleUpSettingsPanel settingsPanel){
		// Must be set before FlightModeLabel is built on the last line, because that label reads
		// this field.
		this.settingsPanel=settingsPanel;
		childLayoutVertical();
		focusable(false);
		backgroundColor(GuiTheme.mediumColorHex);
		width("100%");
		paddingLeft(10*Simulator.scale+"px");
		text(new FlightModeLabel(this));
	}
}

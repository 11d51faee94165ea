/*
 * Left-aligned black caption for the flight-mode section; its text is the localized
 * droneFlightMode string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;
import de.lessvoid.nifty.tools.Color;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;

final class FlightModeLabel extends TextBuilder
{
	FlightModeLabel(FlightModeHeader header){
		alignLeft();
		textHAlignLeft();
		height(20*Simulator.scale+"px");
		font(FontManager.getInstance().getFontFileName());
		paddingLeft(4*Simulator.scale+"px");
		color(Color.BLACK);
		// Walks from settings panel to curve row, idle-up panel, tab context and three owner links
		// to the simulator; a null link anywhere throws a NullPointerException.
		text(header.settingsPanel.curveRow.idleUpPanel.context.owner.owner.owner.simulator.bundle.getString("droneFlightMode"));
	}
}

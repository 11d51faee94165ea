/*
 * Full-width, non-focusable header bar in the theme's medium color, indented 10 scaled pixels,
 * that captions the flight-mode section with FlightModeHeaderText.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.GuiTheme;

final class FlightModeHeaderPanel extends PanelBuilder {
	ControlSettingsPanel parent;

	FlightModeHeaderPanel(final ControlSettingsPanel a_owner) {
		super();
		// Assigned before the caption is built, because FlightModeHeaderText reads parent to reach
		// the simulator's resource bundle.
		parent = a_owner;

		this.childLayoutVertical();
		this.focusable(false);
		this.backgroundColor(GuiTheme.mediumColorHex);
		this.width("100%");
		this.paddingLeft(10 * Simulator.scale + "px");
		this.text(new FlightModeHeaderText(this));
	}
}

/*
 * Builds the flight curve window, centred in the host's root element at the owner's size and
 * holding the curve panel; simulator keeps the owner so nested builders can read its bundle.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class FlightCurveWindowBuilder extends WindowBuilder  {

	FlightCurveWindow simulator;
	
	FlightCurveWindowBuilder(final FlightCurveWindow owner, final String id, final String title) {
		super(id, title);
		this.simulator = owner;
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);

		x(owner.host.getRootElement().getWidth() / 2 - owner.width / 2 - 0
				+ "px");
		y(owner.host.getRootElement().getHeight() / 2 - owner.height / 2 - 0
				+ "px");

		width(""+owner.width + "px");
		height(""+owner.height + "px");

		panel(new FlightCurvePanelBuilder(this));
	}
}

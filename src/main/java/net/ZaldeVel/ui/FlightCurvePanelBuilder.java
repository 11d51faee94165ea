/*
 * Builds the flight curve window's vertical content: the tab group, then a spacer, then the button
 * row; owner gives nested builders access to the window.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FlightCurvePanelBuilder extends PanelBuilder {

	final FlightCurveWindowBuilder owner;
	
	FlightCurvePanelBuilder(final FlightCurveWindowBuilder popupWindowBuilder) {
		super();
		owner = popupWindowBuilder;
		childLayoutVertical();
		control(new FlightTabGroupBuilder(this, "flightTabGroup"));
		panel(new ButtonsSpacer(this));
		panel(new FlightCurveButtonsPanel(this));
	}
}

/*
 * Creates a control of the given type whose controllerName is the localized flightCurveElevator
 * text, reached by walking up the builder chain to the trim window's messages.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class ElevatorCurveControlBuilder extends ControlBuilder {

	ElevatorCurveControlBuilder(TrimRowPanelBuilder trimRowPanelBuilder, String controlId, String controllerPath) {
		super(controlId, controllerPath);
		set("controllerName", trimRowPanelBuilder.panelBuilder.tabBuilder.tabGroupBuilder.panelBuilder.windowBuilder.trimWindow.messages.getString("flightCurveElevator"));
	}
}

/*
 * Creates a control whose controllerName is the localized flightCurveElevator text, reached
 * through the row, panel, tab and tab group owners.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUpARNickControlBuilder extends ControlBuilder {
	IdleUpARNickControlBuilder(IdleUpARPitchRowBuilder row, String controlId, String controllerPath) {
		super(controlId, controllerPath);
		set("controllerName", row.owner.owner.owner.panelBuilder.windowBuilder.trimWindow.messages.getString("flightCurveElevator"));
	}
}

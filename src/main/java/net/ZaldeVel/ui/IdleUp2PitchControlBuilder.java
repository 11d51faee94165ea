/*
 * Creates a control whose controllerName is the localized throttle text, taken from the trim
 * window's messages through the owner chain.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUp2PitchControlBuilder extends ControlBuilder {

	IdleUp2PitchControlBuilder(IdleUp2PitchRowBuilder row, String controlId, String controllerPath) {
		super(controlId, controllerPath);
		set("controllerName", row.owner.owner.owner.panelBuilder.windowBuilder.trimWindow.messages.getString("throttle"));
	}
}

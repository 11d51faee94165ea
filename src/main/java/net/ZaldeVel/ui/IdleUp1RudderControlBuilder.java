/*
 * Creates a control of the given type whose controllerName is the localized rudder text from the
 * trim window's messages.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUp1RudderControlBuilder extends ControlBuilder {

	IdleUp1RudderControlBuilder(IdleUp1RowPanelBuilder row, String controlId, String controllerPath) {
		super(controlId, controllerPath);
		set("controllerName", row.owner.tabBuilder.tabGroupBuilder.panelBuilder.windowBuilder.trimWindow.messages.getString("rudder"));
	}
}

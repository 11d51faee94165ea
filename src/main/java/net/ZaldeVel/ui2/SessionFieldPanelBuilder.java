/*
 * Right-hand cell, 200 scaled pixels wide, holding the control with id sessionName that
 * HostSessionPopup fills and requires to be non-empty.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SessionFieldPanelBuilder extends PanelBuilder {
	SessionFieldPanelBuilder(final SessionRowPanelBuilder owner) {
		this.width(200*Simulator.scale + "px");
		this.childLayoutVertical();
		this.control(new PortTextField(this,"sessionName"));
	}
}

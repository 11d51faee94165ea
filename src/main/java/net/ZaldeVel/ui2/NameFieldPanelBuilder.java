/*
 * Right-hand cell, 200 scaled pixels wide, holding the text field with id myName that
 * HostSessionPopup fills and requires to be non-empty.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class NameFieldPanelBuilder extends PanelBuilder {
	NameFieldPanelBuilder(final NameRowPanelBuilder owner) {
		this.width(200*Simulator.scale + "px");
		this.childLayoutVertical();
		this.control(new NameTextFieldBuilder(this, "myName"));
	}
}

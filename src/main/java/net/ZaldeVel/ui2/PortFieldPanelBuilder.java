/*
 * Right-hand cell, 200 scaled pixels wide, holding the port text field with id myPort.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PortFieldPanelBuilder extends PanelBuilder {
	PortFieldPanelBuilder(final PortRowPanelBuilder owner) {
		this.width(200*Simulator.scale + "px");
		this.childLayoutVertical();
		this.control(new PortTextFieldBuilder(this, "myPort"));
	}
}

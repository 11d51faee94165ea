/*
 * Port caption cell, 200 scaled pixels wide with 10 scaled pixels of padding on each side.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PortLabelPanel extends PanelBuilder {
	PortRowPanel parent;

	PortLabelPanel(PortRowPanel port_row_panel) {
		// Set before the label is built, because the label reads through this field.
		parent = port_row_panel;
		width(200*Simulator.scale + "px");
		childLayoutHorizontal();
		paddingLeft(10*Simulator.scale + "px");
		paddingRight(10*Simulator.scale + "px");

		text(new PortLabel(this));
	}
}

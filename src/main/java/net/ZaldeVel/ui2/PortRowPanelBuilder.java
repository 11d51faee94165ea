/*
 * Row 22 scaled pixels tall with the port label and field side by side, 400px wide at scale 1; its
 * owner field lets the label reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PortRowPanelBuilder extends PanelBuilder {
	ServerContentPanelBuilder owner;

	PortRowPanelBuilder(final ServerContentPanelBuilder owner) {
		super();
		this.owner = owner;

		this.childLayoutHorizontal();
		this.height(22*Simulator.scale + "px");
		this.panel(new PortLabelPanelBuilder(this));
		this.panel(new PortFieldPanelBuilder(this));
	}
}

/*
 * Row 22 scaled pixels tall with the name label and field side by side, 400px wide at scale 1; its
 * owner field lets the label reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class NameRowPanelBuilder extends PanelBuilder {
	ServerContentPanelBuilder owner;

	NameRowPanelBuilder(final ServerContentPanelBuilder owner) {
		super();
		this.owner = owner;

		this.childLayoutHorizontal();
		this.height(22*Simulator.scale + "px");
		this.panel(new NameLabelPanelBuilder(this));
		this.panel(new NameFieldPanelBuilder(this));
	}
}

/*
 * Row 22 scaled pixels tall with the session label and field side by side, 400px wide at scale 1;
 * its owner field lets the label reach the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SessionRowPanelBuilder extends PanelBuilder {
	ServerContentPanelBuilder owner;

	SessionRowPanelBuilder(final ServerContentPanelBuilder owner) {
		super();
		this.owner = owner;

		this.childLayoutHorizontal();
		this.height(22*Simulator.scale + "px");
		this.panel(new SessionLabelPanelBuilder(this));
		this.panel(new SessionFieldPanelBuilder(this));
	}
}

/*
 * Row 22 scaled pixels tall with the password label and field side by side, 400px wide at scale 1;
 * its owner field lets the label reach the popup's bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class PasswordRowPanelBuilder extends PanelBuilder {
	ServerContentPanelBuilder owner;

	PasswordRowPanelBuilder(final ServerContentPanelBuilder owner) {
		super();
		this.owner = owner;

		this.childLayoutHorizontal();
		this.height(22*Simulator.scale + "px");
		this.panel(new PasswordLabelPanelBuilder(this));
		this.panel(new PasswordFieldPanelBuilder(this));
	}
}

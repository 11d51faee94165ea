/*
 * Builds the torque window's header bar in the helixbar style and keeps parent so its text can
 * reach the localized bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TorqueHelixBarPanel extends PanelBuilder {

	TorquePanelBuilder parent;

	TorqueHelixBarPanel(TorquePanelBuilder parent) {
		super();
		this.parent = parent;
		style("helixbar");
		text(new TorqueHelixBarText(this));
	}
}

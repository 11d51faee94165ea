package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Panel row for the laminar wind speed. It consists of a panel with label and
 * control for size layout.
 */
final class LaminarSpeedRowBuilder extends PanelBuilder {

	WindSettingsPanelBuilder owner;

	LaminarSpeedRowBuilder(WindSettingsPanelBuilder owner) {
		super();
		this.owner = owner;
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");

		this.panel(new LaminarSpeedLabelPanelBuilder(this));
		// Starts at "0"; the popup replaces it with the model speed in km/h.
		this.control(new LaminarSpeedFieldBuilder(this, "windLaminarSpeed", "0"));
	}
}

package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Panel row for the turbulent constant. It consists of a panel with label and
 * control for size layout
 */
final class TurbulentConstantRowBuilder extends PanelBuilder {

	WindSettingsPanelBuilder owner;

	TurbulentConstantRowBuilder(WindSettingsPanelBuilder owner) {
		super();
		this.owner = owner;
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");

		this.panel(new TurbulentConstantLabelPanelBuilder(this));
		// The id must be "windTurbulentTimeConstant" for the popup to fill and read it.
		this.control(new TurbulentConstantFieldBuilder(this,
				"windTurbulentTimeConstant"));
	}
}

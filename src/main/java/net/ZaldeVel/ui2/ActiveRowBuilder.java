/*
 * Builds the horizontal activation row, 22 scaled pixels high, with the label panel on the left
 * and the checkbox panel on the right.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Panel for the activation row. */
final class ActiveRowBuilder extends PanelBuilder {

	/**
	 * Exposed so child builders can walk up to the resource bundle.
	 */
	WindSettingsPanelBuilder owner;

	ActiveRowBuilder(WindSettingsPanelBuilder owner) {
		super();
		this.owner = owner;
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");

		this.panel(new ActiveLabelPanelBuilder(this));
		this.panel(new ActiveCheckboxPanelBuilder(this));
	}
}

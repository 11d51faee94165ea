/*
 * Builds the left 70% of the activation row, indented ten scaled pixels, holding the localized
 * active label.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Panel for the label at activation row. */
final class ActiveLabelPanelBuilder extends PanelBuilder {

	/**
	 * Read by the label text so it can reach the resource bundle.
	 */
	ActiveRowBuilder owner;

	ActiveLabelPanelBuilder(ActiveRowBuilder owner) {
		super();
		this.owner = owner;
		this.width("70%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");

		this.text(new ActiveLabelTextBuilder(this));
	}
}

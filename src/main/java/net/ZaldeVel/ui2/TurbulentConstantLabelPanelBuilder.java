/*
 * Builds the left 70% of the time constant row, indented ten scaled pixels, holding the label
 * text.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Panel for the label of turbulent timeconstant row */
final class TurbulentConstantLabelPanelBuilder extends PanelBuilder {

	/**
	 * The label text reads its bundle through this back reference.
	 */
	TurbulentConstantRowBuilder owner;

	TurbulentConstantLabelPanelBuilder(TurbulentConstantRowBuilder owner) {
		super();
		this.owner = owner;
		this.width("70%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");

		this.text(new TurbulentConstantLabelBuilder(this));
	}
}

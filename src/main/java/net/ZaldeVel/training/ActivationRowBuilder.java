/*
 * Places the activation label panel and check box panel side by side in one row 22 scaled pixels
 * high, each taking half the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Row builder for the activation.
 */
final class ActivationRowBuilder extends PanelBuilder {

	/** The parent builder. */
	MusicPanelBuilder parent;

	ActivationRowBuilder(MusicPanelBuilder parent) {
		super();
		// Set before the child panels are built, because the label reaches the bundle through this
		// field.
		this.parent = parent;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new ActivationLabelPanelBuilder(this));
		panel(new ActivationCheckBoxPanelBuilder(this));
	}
}

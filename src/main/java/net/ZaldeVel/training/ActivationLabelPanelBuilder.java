/*
 * Builds the left half of the activation row: a horizontal panel padded 10 scaled pixels on each
 * side that holds the activation label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ActivationLabelPanelBuilder extends PanelBuilder {

	/** The parent builder. */
	ActivationRowBuilder parent;

	ActivationLabelPanelBuilder(ActivationRowBuilder parent) {
		super();
		// Must come before the label is created, because the label reads this field through
		// parent.parent.
		this.parent = parent;
		width("50%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		text(new ActivationLabelBuilder(this));
	}
}

/*
 * Builds the left 60 percent of the initial pause row: a horizontal panel padded 10 scaled pixels
 * on each side that holds the label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class InitialPauseLabelPanelBuilder extends PanelBuilder {

	/** The parent builder. */
	InitialPauseRowBuilder2 parent;

	InitialPauseLabelPanelBuilder(InitialPauseRowBuilder2 parent) {
		super();
		// Must come before the label is created, because the label reads this field through
		// parent.parent.
		this.parent = parent;
		width("60%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		text(new InitialPauseLabelBuilder(this));
	}
}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Panel for the label of the row.
 */
final class PlayEndlessRowLabelBuilder extends PanelBuilder {

	/** The parent builder. */
	InitialPauseRowBuilder parent;

	/**
	 * Half-width label panel with padding of 10 scaled units on each side.
	 */
	PlayEndlessRowLabelBuilder(InitialPauseRowBuilder parent) {
		super();
		this.parent = parent;
		width("50%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		text(new InvertedLabel2(this));
	}
}

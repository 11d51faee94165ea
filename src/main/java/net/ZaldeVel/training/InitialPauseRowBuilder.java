package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Row with a label panel and a check box panel.
 */
final class InitialPauseRowBuilder extends PanelBuilder {

	/** The parent builder. */
	DetailsWindowContent parent;

	/**
	 * A row holding a label panel and a check box panel inside a details window.
	 */
	InitialPauseRowBuilder(DetailsWindowContent parent) {
		super();
		this.parent = parent;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new PlayEndlessRowLabelBuilder(this));
		panel(new InvertedCheckboxPanelBuilder(this));
	}
}

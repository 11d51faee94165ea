/*
 * Places the initial pause label panel (60 percent) and drop-down panel (40 percent) side by side
 * in a row 22 scaled pixels high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Row builder for the initial pause.
 */
final class InitialPauseRowBuilder2 extends PanelBuilder {

	/** The parent builder. */
	MusicPanelBuilder parent;

	InitialPauseRowBuilder2(MusicPanelBuilder parent) {
		super();
		// Set before the child panels are built, because the label reaches the bundle through this
		// field.
		this.parent = parent;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new InitialPauseLabelPanelBuilder(this));
		panel(new InitialPauseDropDownPanelBuilder(this));
	}
}

/*
 * Places the play endless label panel and check box panel side by side in one row 22 scaled pixels
 * high, each taking half the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Row builder for the endless play.
 */
final class PlayEndlessRowBuilder extends PanelBuilder {

	/** The parent builder. */
	MusicPanelBuilder parent;

	PlayEndlessRowBuilder(MusicPanelBuilder parent) {
		super();
		// Set before the child panels are built, because the label reaches the bundle through this
		// field.
		this.parent = parent;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new PlayEndlessLabelPanelBuilder(this));
		panel(new PlayEndlessCheckBoxPanelBuilder(this));
	}
}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Row builder holding the auto start label and check box panels.
 */
final class LastRowBuilder extends PanelBuilder {

	/** The parent builder. */
	MusicPanelBuilder parent;

	/**
	 * A row with the auto start label and check box panels.
	 */
	LastRowBuilder(MusicPanelBuilder parent) {
		super();
		this.parent = parent;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new AutoStartLabelPanel(this));
		panel(new AutoStartCheckPanel(this));
	}
}

package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class DistancePanel.
 */
final class DistancePanel extends PanelBuilder
{
	
	/** The owner. */
	final SettingsScreen owner;
	
	/**
	 * Instantiates a new distance panel.
	 *
	 * @param owner the owner
	 */
	DistancePanel(final SettingsScreen owner) {
		// Same 22-unit horizontal row as FpvModePanel: the label comes first, then the drop-down.
		super();
		this.owner = owner;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new DistanceLabelPanel(this));
		panel(new DistanceDropDownPanel(this));
	}
	
	
	
}

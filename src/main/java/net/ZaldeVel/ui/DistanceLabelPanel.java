package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class DistanceLabelPanel.
 */
final class DistanceLabelPanel extends PanelBuilder
{

	/** The owner. */
	DistancePanel owner;
	
	/**
	 * Instantiates a new distance label panel.
	 *
	 * @param owner the owner
	 */
	DistanceLabelPanel(final DistancePanel owner) {
		super();
		this.owner = owner;
		// Gives 40% of the width to the label, matching the 60% drop-down panel beside it.
		width("40%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new DistanceLabel(this));
	}
	
	
	
}

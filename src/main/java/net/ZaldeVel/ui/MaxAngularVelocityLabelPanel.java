package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class MaxAngularVelocityLabelPanel.
 */
final class MaxAngularVelocityLabelPanel extends PanelBuilder
{
	
	/** The owner. */
	MaxAngularVelocityPanel owner;
	
	/**
	 * Instantiates a new max angular velocity label panel.
	 *
	 * @param owner the owner
	 */
	MaxAngularVelocityLabelPanel(final MaxAngularVelocityPanel owner) {
		// An 80% label, leaving room for the 20%-wide field added beside it.
		super();
		this.owner = owner;
		width("80%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new MaxAngularVelocityLabel(this));
	}
	
	
	
}

package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class MaxDefaultAngleLabelPanel.
 */
final class MaxDefaultAngleLabelPanel extends PanelBuilder
{
	
	/** The owner. */
	MaxDefaultAnglePanel owner;
	
	/**
	 * Instantiates a new max default angle label panel.
	 *
	 * @param owner the owner
	 */
	MaxDefaultAngleLabelPanel(final MaxDefaultAnglePanel owner) {
		super();
		this.owner = owner;
		// An 80% label next to the field, matching the other angle rows.
		width("80%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new MaxDefaultAngleLabel(this));
	}
	
	
	
}

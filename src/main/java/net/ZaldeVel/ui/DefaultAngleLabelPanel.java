package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class DefaultAngleLabelPanel.
 */
final class DefaultAngleLabelPanel extends PanelBuilder
{
	
	/** The owner. */
	DefaultAnglePanel owner;
	
	/**
	 * Instantiates a new default angle label panel.
	 *
	 * @param owner the owner
	 */
	DefaultAngleLabelPanel(final DefaultAnglePanel owner) {
		super();
		this.owner = owner;
		// An 80% label next to the 20% angle field.
		width("80%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new DefaultAngleLabel(this));
	}
	
	
	
}

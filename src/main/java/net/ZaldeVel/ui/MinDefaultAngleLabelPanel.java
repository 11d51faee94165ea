package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class MinDefaultAngleLabelPanel.
 */
final class MinDefaultAngleLabelPanel extends PanelBuilder
{
	
	/** The owner. */
	MinDefaultAnglePanel owner;
	
	/**
	 * Instantiates a new min default angle label panel.
	 *
	 * @param owner the owner
	 */
	MinDefaultAngleLabelPanel(final MinDefaultAnglePanel owner) {
		super();
		this.owner = owner;
		// An 80% label next to the 20% minimal angle field.
		width("80%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new MinDefaultAngleLabel(this));
	}
	
	
	
}

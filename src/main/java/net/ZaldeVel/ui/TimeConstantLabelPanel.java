package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class TimeConstantLabelPanel.
 */
final class TimeConstantLabelPanel extends PanelBuilder
{
	
	/** The owner. */
	TimeConstantPanel owner;
	
	/**
	 * Instantiates a new time constant label panel.
	 *
	 * @param owner the owner
	 */
	TimeConstantLabelPanel(final TimeConstantPanel owner) {
		super();
		this.owner = owner;
		// An 80% label next to the 20% time constant field.
		width("80%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new TimeConstantLabel(this));
	}
	
	
	
}

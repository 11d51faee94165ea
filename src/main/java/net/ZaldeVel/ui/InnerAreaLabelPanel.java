package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class InnerAreaLabelPanel.
 */
final class InnerAreaLabelPanel extends PanelBuilder
{
	
	/** The owner. */
	InnerAreaPanel owner;
	
	/**
	 * Instantiates a new inner area label panel.
	 *
	 * @param owner the owner
	 */
	InnerAreaLabelPanel(final InnerAreaPanel owner) {
		super();
		this.owner = owner;
		// An 80% label next to the 20% inner area field.
		width("80%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new InnerAreaLabel(this));
	}
	
	
	
}

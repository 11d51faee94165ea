package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class FpvModeLabelPanel.
 */
final class FpvModeLabelPanel extends PanelBuilder
{

	/** The owner. */
	FpvModePanel owner;
	
	/**
	 * Instantiates a new fpv mode label panel.
	 *
	 * @param owner the owner
	 */
	FpvModeLabelPanel(final FpvModePanel owner) {
		super();
		this.owner = owner;
		// The label panel takes 40% of the row and the drop-down panel takes the other 60%.
		width("40%");
        childLayoutHorizontal();
        // Padding scales with the same factor as the row height, so 10 becomes "20px" when the
        // factor is 2.
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new FpvModeLabel(this));
	}
	
	
	
}

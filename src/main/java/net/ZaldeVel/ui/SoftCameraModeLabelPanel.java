package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class SoftCameraModeLabelPanel.
 */
final class SoftCameraModeLabelPanel extends PanelBuilder
{
	
	/** The owner. */
	SoftCameraModePanel owner;
	
	/**
	 * Instantiates a new soft camera mode label panel.
	 *
	 * @param owner the owner
	 */
	SoftCameraModeLabelPanel(final SoftCameraModePanel owner) {
		super();
		this.owner = owner;
		// Wider 80% label, because the checkbox beside it needs only 20% of the row.
		width("80%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        paddingRight(10 * Simulator.scale + "px");
        text(new SoftCameraModeLabel(this));
	}
	
	
	
}

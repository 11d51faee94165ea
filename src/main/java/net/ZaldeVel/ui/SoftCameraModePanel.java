package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class SoftCameraModePanel.
 */
final class SoftCameraModePanel extends PanelBuilder 
{
	
	/** The owner. */
	final SettingsScreen owner;
	
	/**
	 * Instantiates a new soft camera mode panel.
	 *
	 * @param owner the owner
	 */
	SoftCameraModePanel(final SettingsScreen owner) {
		// The label takes 80% and the checkbox panel 20%, unlike the 40/60 split of the drop-down
		// rows.
		super();
		this.owner = owner;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new SoftCameraModeLabelPanel(this));
		panel(new CameraModeCheckboxPanel(this));
	}
	
	
	
}

package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class SoftCameraSpacerPanel.
 */
final class SoftCameraSpacerPanel extends PanelBuilder
{
	
	/**
	 * Instantiates a new soft camera spacer panel.
	 *
	 * @param owner the owner
	 */
	SoftCameraSpacerPanel(final SettingsScreen owner) {
		// Six-unit scaled gap after the soft camera row.
		super();
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
	}
	
}

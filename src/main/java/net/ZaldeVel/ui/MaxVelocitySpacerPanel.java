package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class MaxVelocitySpacerPanel.
 */
final class MaxVelocitySpacerPanel extends PanelBuilder
{
	
	/**
	 * Instantiates a new max velocity spacer panel.
	 *
	 * @param owner the owner
	 */
	MaxVelocitySpacerPanel(final SettingsScreen owner) {
		// Six-unit scaled gap after the angular velocity row.
		super();
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
	}
	
}

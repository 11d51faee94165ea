package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class TimeConstantSpacerPanel.
 */
final class TimeConstantSpacerPanel extends PanelBuilder
{
	
	/**
	 * Instantiates a new time constant spacer panel.
	 *
	 * @param owner the owner
	 */
	TimeConstantSpacerPanel(final SettingsScreen owner) {
		// Six-unit scaled gap after the time constant row.
		super();
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
	}
	
}

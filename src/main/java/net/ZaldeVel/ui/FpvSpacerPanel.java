package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class FpvSpacerPanel.
 */
final class FpvSpacerPanel extends PanelBuilder
{
	
	/**
	 * Instantiates a new fpv spacer panel.
	 *
	 * @param owner the owner
	 */
	FpvSpacerPanel(final SettingsScreen owner) {
		// Six-unit vertical gap between rows, scaled like the rows; with a factor of 2 it is
		// "12px".
		super();
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
	}
	
}

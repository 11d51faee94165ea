package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class ZoomSpacerPanel.
 */
final class ZoomSpacerPanel extends PanelBuilder
{
	
	/**
	 * Instantiates a new zoom spacer panel.
	 *
	 * @param owner the owner
	 */
	ZoomSpacerPanel(final SettingsScreen owner) {
		// Six-unit scaled gap between zoom rows.
		super();
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
	}
	
}

package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class DistanceSpacerPanel.
 */
final class DistanceSpacerPanel extends PanelBuilder
{
	
	/**
	 * Instantiates a new distance spacer panel.
	 *
	 * @param owner the owner
	 */
	DistanceSpacerPanel(final SettingsScreen owner) {
		// Six-unit gap, the same scaling as the other row spacers.
		super();
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
	}
	
}

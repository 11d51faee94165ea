package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class DefaultAngleSpacerPanel.
 */
final class DefaultAngleSpacerPanel extends PanelBuilder
{
	
	/**
	 * Instantiates a new default angle spacer panel.
	 *
	 * @param owner the owner
	 */
	DefaultAngleSpacerPanel(final SettingsScreen owner) {
		// Six-unit scaled gap after the default angle row.
		super();
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
	}
	
}

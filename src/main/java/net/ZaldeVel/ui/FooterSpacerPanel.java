package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class FooterSpacerPanel.
 */
final class FooterSpacerPanel extends PanelBuilder
{
	
	/**
	 * Instantiates a new footer spacer panel.
	 *
	 * @param owner the owner
	 */
	FooterSpacerPanel(final SettingsScreen owner) {
		// Sixteen-unit gap, matching the header spacer.
		super();
        childLayoutCenter();
        height(16 * Simulator.scale + "px");
	}
	
}

package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class HeaderSpacerPanel.
 */
final class HeaderSpacerPanel extends PanelBuilder
{
	
	/**
	 * Instantiates a new header spacer panel.
	 *
	 * @param owner the owner
	 */
	HeaderSpacerPanel(final SettingsScreen owner) {
		// Sixteen-unit gap below the header, larger than the six-unit gaps between rows.
		super();
        childLayoutCenter();
        height(16 * Simulator.scale + "px");
	}
	
}

package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class InnerAreaSpacerPanel.
 */
final class InnerAreaSpacerPanel extends PanelBuilder
{
	
	/**
	 * Instantiates a new inner area spacer panel.
	 *
	 * @param owner the owner
	 */
	InnerAreaSpacerPanel(final SettingsScreen owner) {
		// Six-unit scaled gap after the inner area row.
		super();
        childLayoutCenter();
        height(6 * Simulator.scale + "px");
	}
	
}

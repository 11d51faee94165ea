package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Six scaled pixel gap placed between the FPV row and the mode panel.
 */
final class SpacerPanel6B extends PanelBuilder {
	/**
	 * Creates and initializes the SpacerPanel object
	 * 
	 * @param settingsScreen
	 *            The element that contains the elements that need to be placed
	 *            on the selected tab
	 */
	SpacerPanel6B(SettingsScreen settingsScreen) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}

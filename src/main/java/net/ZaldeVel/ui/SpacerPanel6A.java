package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Vertical gap of six scaled pixels; the screen argument is not kept.
 */
final class SpacerPanel6A extends PanelBuilder {
	/**
	 * Creates and initializes the SpacerPanel object
	 * 
	 * @param settingsScreen
	 *            The element that contains the elements that need to be placed
	 *            on the selected tab
	 */
	SpacerPanel6A(SettingsScreen settingsScreen) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}

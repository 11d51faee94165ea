package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Row 22 scaled pixels high: label at 80% width, checkbox at 20%.
 */
final class FpvRowPanel extends PanelBuilder {

	/**
	 * The surrounding settings screen
	 */
	final SettingsScreen settingsScreen;

	/**
	 * Creates and initializes the FpvRowPanel object
	 * 
	 * @param settingsScreen
	 *            the surrounding settings screen
	 */
	FpvRowPanel(SettingsScreen settingsScreen) {
		super();
		this.settingsScreen = settingsScreen;
		childLayoutHorizontal();
		// Height matches the label text height so the row does not grow.
		height(22 * Simulator.scale + "px");
		panel(new FpvLabelPanel(this));
		panel(new FpvCheckBoxPanel(this));
	}

}

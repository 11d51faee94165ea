package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Title bar for the view angle section, styled with the helixbar style.
 */
final class ViewAngleHeaderPanel extends PanelBuilder {

	/**
	 * The surrounding settings screen
	 */
	final SettingsScreen settingsScreen;

	/**
	 * Creates and initializes the ViewAngleHeaderPanel object
	 * 
	 * @param settingsScreen
	 *            the surrounding settings screen
	 */
	ViewAngleHeaderPanel(SettingsScreen settingsScreen) {
		super();
		this.settingsScreen = settingsScreen;

		// Style card with the text.
		style("helixbar");
		text(new ViewAngleTextBuilder(this));
	}
	

}

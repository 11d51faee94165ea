package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * The title text comes from the popup's resource bundle, so it follows the active localization.
 */
final class ViewAngleTextBuilder extends TextBuilder {

	/**
	 * Creates and initializes the TextBuilder object
	 * 
	 * @param viewAngleHeaderPanel
	 *            Panel where are the elements for the title
	 */
	ViewAngleTextBuilder(ViewAngleHeaderPanel viewAngleHeaderPanel) {
		// Text style.
		style("helixtext");
		// Title text.
		text(viewAngleHeaderPanel.settingsScreen.screenState.tabBuilder.tabGroupBuilder.settingsPanel.windowBuilder.popup.bundle.getString("zoomViewAngle"));
	}
}

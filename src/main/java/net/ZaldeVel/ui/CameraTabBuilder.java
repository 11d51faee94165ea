package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

/**
 * One camera tab, holding the settings panel for the camera whose index is current when it is
 * built.
 */
final class CameraTabBuilder extends TabBuilder {

	/**
	 * The tab group the settings belong to
	 */
	CameraTabGroupBuilder tabGroupBuilder;

	/**
	 * Creates and initializes the TabBuilder object
	 * 
	 * @param tabGroupBuilder
	 *            the tab group the settings belong to
	 * @param id
	 *            the id
	 */
	CameraTabBuilder(CameraTabGroupBuilder tabGroupBuilder, String id) {
		super(id);
		this.tabGroupBuilder = tabGroupBuilder;
		// Create an object of the class for storing the elements.
		panel(new ScreenState(this));
	}

}

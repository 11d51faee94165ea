package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Tab content row: the settings column, a narrow spacer, then the camera settings panel, laid out
 * left to right.
 */
final class ScreenState extends PanelBuilder {

	/**
	 * The tab in which the elements are be placed
	 */
	CameraTabBuilder tabBuilder;

	/**
	 * Creates and initializes the ScreenState object
	 * 
	 * @param tabBuilder
	 *            the tab in which the elements are be placed
	 */
	ScreenState(CameraTabBuilder tabBuilder) {
		super();
		this.tabBuilder = tabBuilder;
		childLayoutHorizontal();
		panel(new SettingsScreen(this));
		panel(new NarrowSpacerPanelBuilder(this));
		panel(new CameraSettingsPanelBuilder(this));
	}

}

package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabGroupBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Its constructor counts the shared cameraIndex field from 1 to 2 and builds one tab for each,
 * labelled "Camera 1" and "Camera 2".
 */
final class CameraTabGroupBuilder extends TabGroupBuilder {

	/**
	 * Panel for regular settings.
	 */
	LocalizedSettings settingsPanel;

	/**
	 * Creates and initializes the TabGroupBuilder object.
	 * 
	 * @param settingsPanel
	 *            the panel for regular settings
	 * @param id
	 *            id of the group
	 */
	CameraTabGroupBuilder(LocalizedSettings settingsPanel, String id) {
		super(id);
		this.settingsPanel = settingsPanel;
		// Set the tab group width.
		width((this.settingsPanel.windowBuilder.popup.width - 20
				* Simulator.scale)
				+ "px");
		
		// Add the elements of each tab into the tab group.
		for (this.settingsPanel.windowBuilder.popup.cameraIndex = 1; this.settingsPanel.windowBuilder.popup.cameraIndex <= 2; 
				this.settingsPanel.windowBuilder.popup.cameraIndex++) {
			String cameraTabId = "Camera " + this.settingsPanel.windowBuilder.popup.cameraIndex;
			// Child builders read cameraIndex while this constructor runs, so the tab contents get
			// ids that end in the current camera number.
			control(new CameraTabBuilder(this, cameraTabId));
		}
	}
}

package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
 * Window for dialog window.
 *
 */
final class CameraWindowBuilder extends WindowBuilder {

    /**
	 * Store dialog.
	 */
	CameraSettingsPopup popup;

	/**
	 * Creates and initializes the WindowBuilder object.
	 * 
	 * @param cameraSettingsPopup
	 *            A link to popup window
	 * @param id
	 *            The ID for the window control
	 * @param title
	 *            The window title
	 */
	CameraWindowBuilder(CameraSettingsPopup cameraSettingsPopup, String id,
			String title) {
		// The window is centred on the root element; integer division may drop half a pixel. For
		// example, a 1920 wide root and a 620 wide popup give an x of 650px.
		super(id, title);
		this.popup = cameraSettingsPopup;
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		// The window does not take the focus.
		focusable(false);
		// Where the window is located.
		x(this.popup.simulatorApp.getRootElement().getWidth() / 2 - this.popup.width / 2 + "px");
		y(this.popup.simulatorApp.getRootElement().getHeight() / 2 - this.popup.height / 2 + "px");
		// Window dimensions.
		width(this.popup.width + "px");
		height(this.popup.height + "px");
		// Assigning the panel-control inside the window.
		panel(new LocalizedSettings(this));
	}
}

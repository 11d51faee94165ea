/*
 * Builds a window with the popup's width and height, centred on the root element, that is hidden
 * rather than removed when closed. It is filled with the camera settings content panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class CameraSettingsWindowBuilder extends
		WindowBuilder {

	AboutPopup owner;

	CameraSettingsWindowBuilder(AboutPopup aboutPopup,
			String id, String title) {
		super(id, title);
		
		this.owner = aboutPopup;
		
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);
		// For example, a root 800 wide and a window 400 wide give x = 400 - 200 = 200 px, and y is
		// computed the same way.
		x(owner.mainApp.getRootElement().getWidth() / 2 - owner.width / 2 + "px");
		y(owner.mainApp.getRootElement().getHeight() / 2 - owner.height / 2 + "px");
		width(owner.width + "px");
		height(owner.height + "px");
		panel(new CameraSettingsWindowPanelBuilder(this));
	}

}

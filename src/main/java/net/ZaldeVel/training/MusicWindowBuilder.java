/*
 * Configures the music window inside the popup: revert and drop are off, the window hides instead
 * of being removed when closed, and it is sized to the popup and centered on the root element,
 * with MusicPanelBuilder as its content.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
 * Window builder for the music configuration popup.
 */
final class MusicWindowBuilder extends WindowBuilder {

	MusicPopup popup;

	MusicWindowBuilder(MusicPopup popup, String id, String title) {
		super(id, title);
		this.popup = popup;

		// window settings
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);

		// center always
		x(((popup.host.getRootElement().getWidth() / 2) - (popup.width / 2)) + "px");
		y(((popup.host.getRootElement().getHeight() / 2) - (popup.height / 2)) + "px");
		width(popup.width + "px");
		height(popup.height + "px");

		// window panel
		panel(new MusicPanelBuilder(this));
	}
}

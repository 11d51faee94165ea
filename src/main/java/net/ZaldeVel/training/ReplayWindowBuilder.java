/*
 * Configures the window that holds the replay content. It turns off revert and drop, hides the
 * window when closed and makes it unfocusable, then sizes and centres it from the popup's
 * dimensions.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class ReplayWindowBuilder extends WindowBuilder {
	ReplayPopup popup;

	ReplayWindowBuilder(ReplayPopup popup, String replayWindow, String title) {
		super(replayWindow, title);
		// Set before ReplayContentPanelBuilder is built, because the content reaches the strings
		// and trainingMode through popup.
		this.popup = popup;
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);
		// Integer centring, e.g. root width 1280 and popup width 320 give x = 640 - 160 = 480px.
		x(popup.host.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
		y(popup.host.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
		width(popup.width + "px");
		height(popup.height + "px");
		panel(new ReplayContentPanelBuilder(this));
	}
}

/*
 * Builds the window that holds the position panel, sized to the popup and centred on the host's
 * root element.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class PositionWindow extends WindowBuilder {

	PositionWindow(final PositionPopup owner, final String id, String title) {

		super(id, title);

		// This is set before the panel is built, because the panel's children read window.popup.
		popup = owner;

		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");

		focusable(false);

		// Example: a root 1280 pixels wide and a popup.width of 300 give x = 640 - 150 = 490px.
		x((popup.host.getRootElement().getWidth() / 2 - popup.width / 2) + "px");
		y((popup.host.getRootElement().getHeight() / 2 - popup.height / 2) + "px");
		width(popup.width + "px");
		height(popup.height + "px");

		panel(new PositionPanel(this));

	}

	PositionPopup popup;

}

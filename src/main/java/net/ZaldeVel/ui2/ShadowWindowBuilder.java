/*
 * Builds the window that hosts the shadow form, sized from the popup's width and height and
 * centred on the host's root element.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class ShadowWindowBuilder extends WindowBuilder {
	ShadowSettingsPopup popup;

	ShadowWindowBuilder(ShadowSettingsPopup shadow_settings_popup, String id, String title) {
		super(id, title);
		// Stored before the content panel is built, because its children reach the popup through
		// this field.
		popup = shadow_settings_popup;
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");

		focusable(false);
		// Centred by subtracting half the popup size from the root's midpoint: for example, a root
		// 1280 wide and a popup 320 wide give 640 - 160 = 480 px.
		x(popup.host.getRootElement().getWidth()/2 - popup.width/2 + "px");
		y(popup.host.getRootElement().getHeight()/2 - popup.height/2 + "px");
		width(popup.width + "px");
		height(popup.height + "px");

		panel(new ShadowSettingsContentPanel(this));
	}
}

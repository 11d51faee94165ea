/*
 * Window control for the sound dialog, sized from the popup and centred on the app's root element,
 * with SoundPanelBuilder as its content.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class SoundWindowBuilder extends WindowBuilder {
	SoundWindowBuilder(SoundSettingsPopup popup, String id, String title) {
		super(id, title);
		// Stored before the content panel is built, because its descendants reach the bundle
		// through popup.
		this.popup = popup;
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);
		// centre the window on the root element
		int i = popup.game.getRootElement().getWidth() / 2 - popup.width / 2;
		// For example, a 1280 by 720 root and a 300 by 340 window give x 640 - 150 = 490 and y 360
		// - 170 = 190.
		int j = popup.game.getRootElement().getHeight() / 2 - popup.height / 2;
		x((new StringBuilder(String.valueOf(i))).append("px").toString());
		y((new StringBuilder(String.valueOf(j))).append("px").toString());
		width((new StringBuilder(String.valueOf(popup.width))).append("px").toString());
		height((new StringBuilder(String.valueOf(popup.height))).append("px").toString());
		panel(new SoundPanelBuilder(this));
	}

	SoundSettingsPopup popup;
}

/*
 * Window for the rotor transparency popup, sized to the popup, centered on the app's root element
 * and filled by TransparencyPanelBuilder.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class RotorTransparencyWindowBuilder extends WindowBuilder {

	RotorTransparencyPopup popup;

	RotorTransparencyWindowBuilder(RotorTransparencyPopup popup, String id, String label) {
		super(id, label);
		
		this.popup = popup;
		
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");

		focusable(false);
		
		// x is half the root width minus half the popup width, e.g. 1280/2 - 600/2 = 340px.
		x(popup.game.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
		y(popup.game.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
		
		width(popup.width + "px");
		height(popup.height + "px");
		panel(new TransparencyPanelBuilder(this));
	}
}

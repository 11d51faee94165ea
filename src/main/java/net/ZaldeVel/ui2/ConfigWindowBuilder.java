/*
 * Window for a MessagePopup, sized to the popup, centered on the host's root element and filled by
 * WrapperPanelBuilder.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class ConfigWindowBuilder extends WindowBuilder {

	MessagePopup owner;

	ConfigWindowBuilder(MessagePopup owner, String id, String label) {
		
		super(id, label);
		
		this.owner = owner;
		
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");

		focusable(false);
		
		// Centering: a 1280-pixel root and a 600-pixel popup give 640 - 300 = 340px; y is computed
		// the same way from the heights.
		x(owner.guiHost.getRootElement().getWidth() / 2 - owner.width / 2 + "px");
		y(owner.guiHost.getRootElement().getHeight() / 2 - owner.height / 2 + "px");
		
		width(owner.width + "px");
		height(owner.height + "px");
		panel(new WrapperPanelBuilder(this));
	}
}

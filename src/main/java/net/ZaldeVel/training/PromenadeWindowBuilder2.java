/*
 * Builds the popup window from the given id and title, sized from the popup's width and height and
 * centred on the host's root element.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
 * Class defining window builder for promenade popup
 *
 */
final class PromenadeWindowBuilder2 extends WindowBuilder {

	PromenadePopup2 popup;

	PromenadeWindowBuilder2(PromenadePopup2 arg0,
			String arg1, String arg2) {
		super(arg1, arg2);

		this.popup = arg0;

		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);
		// Centring example: a root 1280 wide and a popup 620 wide give x = 640 - 310 = 330.
		x(arg0.host.getRootElement().getWidth() / 2 - arg0.width / 2 + "px");
		y(arg0.host.getRootElement().getHeight() / 2 - arg0.height / 2 + "px");
		width(arg0.width + "px");
		height(arg0.height + "px");

		panel(new PromenadePanelBuilder(this));
	}

}

/*
 * Builds the balloon window at the popup's width and height, centred on the host's root element,
 * and set to hide when closed.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class BalloonConfigWindow extends WindowBuilder {

	BalloonConfigPopup parent;

	BalloonConfigWindow(
			BalloonConfigPopup parent,
			String string,
			String string2) {
		super(string, string2);
		this.parent = parent;
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);
		// Example of the centring: a root 1280 px wide and a window 320 px wide give x = 640 - 160
		// = 480 px.
		x(((parent.host.getRootElement().getWidth()) / 2 - (parent.width / 2)) + "px");
		y(((parent.host.getRootElement().getHeight()) / 2 - (parent.height / 2)) + "px");
		width(parent.width + "px");
		height(parent.height + "px");
		panel(new BalloonConfigWindowPanel(this));
	}

}

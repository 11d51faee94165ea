/*
 * Builds the dialog's window, sized from the popup's width and height and centred on the app's
 * root element, with the content panel as its only child.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class ServerWindowBuilder extends WindowBuilder {
	HostSessionPopup owner;

	ServerWindowBuilder(final HostSessionPopup creator, final String id, final String title) {
		super(id, title);
		this.owner = creator;

		set("revert","false");
		set("drop","false");
		set("hideOnClose","true");
		focusable(false);

		// With a root width of 1280 and a popup width of 420, x is 640 - 210 = 430px; y is worked
		// out the same way from the heights.
		this.x(this.owner.app.getRootElement().getWidth()/2 - this.owner.width/2 + "px");
		this.y(this.owner.app.getRootElement().getHeight()/2 - this.owner.height/2 + "px");
		this.width(this.owner.width + "px");
		this.height(this.owner.height + "px");

		this.panel(new ServerContentPanelBuilder(this));
	}
}

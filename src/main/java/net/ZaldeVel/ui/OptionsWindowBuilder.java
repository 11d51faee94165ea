/*
 * Configures the options window as a non-focusable Nifty window that hides on close. It is sized
 * to the owner's width and height, centered on the application's root element, and holds the
 * options panel as its content. For a 1280-pixel wide root and a 700-pixel wide popup, x is 640 -
 * 350 = 290.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class OptionsWindowBuilder extends WindowBuilder {
	OptionsPopup owner;

	OptionsWindowBuilder(final OptionsPopup inOwner, final String id, final String title) {
		super(id, title);
		this.owner = inOwner;
		this.set("revert", "false");
		this.set("drop", "false");
		this.set("hideOnClose", "true");
		this.focusable(false);
		this.backgroundColor("#000b");
		int x = (this.owner.app.getRootElement().getWidth() / 2) - (this.owner.width / 2);
		this.x(x + "px");
		int y = (this.owner.app.getRootElement().getHeight() / 2) - (this.owner.height / 2);
		this.y(y + "px");
		this.width(this.owner.width + "px");
		this.height(this.owner.height + "px");
		this.panel(new OptionsPanelBuilder(this));
	}

}

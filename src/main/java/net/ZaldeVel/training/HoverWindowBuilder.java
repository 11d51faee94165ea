/*
 * Builds the hover popup window, sized from the popup's width and height and centred on the
 * owner's root element.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class HoverWindowBuilder extends WindowBuilder {

	HoverPopup hover;
	
	HoverWindowBuilder(final HoverPopup hover, final String id, final String title) {
		super(id, title);
		// Stored before the root panel is built, because that panel and its descendants read hover
		// in their constructors.
		this.hover = hover;
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);
		// Centres the window by subtracting half its size from half the root's size; for example,
		// a root 1024 wide and a popup 400 wide give an x of 312.
		x(hover.owner.getRootElement().getWidth() / 2 - hover.width / 2 + "px");
		y(hover.owner.getRootElement().getHeight() / 2 - hover.height / 2 + "px");
		width(hover.width + "px");
		height(hover.height + "px");
		this.panel(new HoverRootPanelBuilder(this));
	}
}

/*
 * Builds the window that holds the failure table, sized from the popup's width and height and
 * centred on the root element. It sets revert and drop to false and hideOnClose to true.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;
import net.ZaldeVel.menu.Simulator;

final class FailureWindow extends WindowBuilder {

	FailurePopup popup;
	
	FailureWindow(FailurePopup popup, String name, String title) {
		super(name, title);
		this.popup = popup;
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose","true");
		focusable(false);
		// For example, with a root width of 1280 and a popup width of 600, x = 640 - 300 = 340px.
		x(popup.controller.getRootElement().getWidth()/2 - popup.width/2+"px");
		y(popup.controller.getRootElement().getHeight()/2 - popup.height/2+"px");
		width(popup.width+"px");
		height(popup.height+"px");
		panel(new FailureWindowContent(this));	
	}
}

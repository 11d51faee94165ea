/*
 * Sets up the stick popup's window so it is hidden on close, not focusable and not droppable, and
 * centered on the app's root element at the popup's size; for example, a root width of 1000 and a
 * popup width of 548 give x = 226.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class StickWindowBuilder extends WindowBuilder {
	
	StickWindowBuilder(StickPopup popup, String id, String title)
	{
		super(id, title);
		
		this.set("revert", "false");
		this.set("drop", "false");
		this.set("hideOnClose", "true");
		this.focusable(false);
		
		int lcx2 = popup.app.getRootElement().getWidth()/2-popup.width/2;
		this.x(lcx2 + "px");
		
		int lcy2 = popup.app.getRootElement().getHeight()/2-popup.height/2;
		this.y(lcy2 + "px");
		this.width(popup.width + "px");
		this.height(popup.height + "px");
	}
	
}

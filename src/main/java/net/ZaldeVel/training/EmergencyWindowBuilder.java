/*
 * Builds the non-focusable emergency window at the popup's size, centered on the root element,
 * then adds the content panel as its only child.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class EmergencyWindowBuilder extends WindowBuilder {
	EmergencyPopup owner;
	
	EmergencyWindowBuilder(EmergencyPopup owner, String id, String title) {
		super(id, title);
		this.owner = owner;
		
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		
		focusable(false);
		
		// Centered on the root element
		x((owner.host.getRootElement().getWidth()/2-owner.width/2)+"px");
		// Same as x: for example a root 600 high and a window 240 high give 300 - 120 = 180, and a
		// root 800 wide with a 320 window gives x = 240.
		y((owner.host.getRootElement().getHeight()/2-owner.height/2)+"px");
		width(owner.width+"px");
		height(owner.height+"px");
		
		panel(new EmergencyPanelBuilder(this));
	}
}

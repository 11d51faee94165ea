/*
 * Builds the window, sized to the popup and centred on the host root element, and fills it with
 * the content panel. For example, with a root 1280 wide and a popup 320 wide, x is 640 - 160 =
 * 480.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class NoPitchWindowBuilder extends WindowBuilder {
	
	NoPitchPopup popup;
	
	NoPitchWindowBuilder(NoPitchPopup popup, String id, String label) {
		super(id, label);
		this.popup = popup;
		
		set("revert", "false");
		set("drop", "false");
		
		set("hideOnClose", "true");
		
		focusable(false);
		x(((popup.host.getRootElement().getWidth()/2)-(popup.width/2))+"px");
		y(((popup.host.getRootElement().getHeight()/2)-(popup.height/2))+"px");
		width(popup.width+"px");
		height(popup.height+"px");
		
		panel(new NoPitchContentPanel(this));
	}

}

/*
 * Configures the device window, passing revert, drop and hideOnClose as string parameters. It
 * centres the window on the app's root element with the popup's size and fills it with the content
 * panel. With a 1280-pixel-wide root and a 320-pixel popup, x is 640 - 160 = 480.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class DeviceWindowBuilder extends WindowBuilder {

	DeviceWindowBuilder(DeviceSelectionPopup dialog, String id, String label) {
		super(id, label);
		
		this.owner = dialog;
		
		this.set("revert", "false");
        
		this.set("drop", "false");
        
		this.set("hideOnClose", "true");
                	        
		this.focusable(false);

		this.x(owner.owner.getRootElement().getWidth() / 2 - dialog.width / 2 + "px");
				
		this.y(owner.owner.getRootElement().getHeight() / 2 - dialog.height / 2 + "px");
		
		this.width(dialog.width + "px");
		
		this.height(dialog.height + "px");
		
		this.panel(new DeviceWindowContent(this));
	}
	
	/**
	 * Lets content builders reach the popup's bundle and addresses.
	 */
	DeviceSelectionPopup owner;
}

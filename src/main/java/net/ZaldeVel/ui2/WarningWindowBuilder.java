/*
 * Window control for the slow-motion dialog, sized from the popup and centred on the host's root
 * element, with WarningPanelBuilder as its content.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class WarningWindowBuilder extends WindowBuilder {
	WarningWindowBuilder(SlowMotionPopup popup, String id, String title) {
		super(id, title);
		// Assigned before the content is built, because the title label and the buttons read
		// parent.bundle.
		this.parent = popup;
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);
		// centre the window on the root element
		int i = popup.host.getRootElement().getWidth() / 2 - popup.width / 2;
		// Integer division rounds odd sizes down: a root height of 721 and a popup height of 215
		// give 360 - 107 = 253.
		int j = popup.host.getRootElement().getHeight() / 2 - popup.height / 2;
		x((new StringBuilder()).append(i).append("px").toString());
		y((new StringBuilder()).append(j).append("px").toString());
		width((new StringBuilder()).append(popup.width).append("px").toString());
		height((new StringBuilder()).append(popup.height).append("px").toString());
		panel(new WarningPanelBuilder(this));
	}

	SlowMotionPopup parent;
}

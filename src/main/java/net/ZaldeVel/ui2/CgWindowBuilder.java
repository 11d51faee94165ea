/*
 * CG dialog window that is not focusable and is hidden on close, centred on the owner's root
 * element. For example, a root height of 720 and a dialog height of 360 give y = 360 - 180 =
 * 180px. Its content is CgPanelBuilder.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class CgWindowBuilder extends WindowBuilder {
	CgDialog cgWindow;

	CgWindowBuilder(CgDialog cgWindow, String id, String name) {
		super(id, name);

		// Assigned before the panel is built, because the title and button builders read cgWindow
		// during construction.
		this.cgWindow = cgWindow;

		this.set("revert", "false");
		this.set("drop", "false");
		this.set("hideOnClose", "true");
		this.focusable(false);

		this.x(cgWindow.owner.getRootElement().getWidth() / 2 - cgWindow.width / 2 + "px");
		this.y(cgWindow.owner.getRootElement().getHeight() / 2 - cgWindow.height / 2 + "px");
		this.width(cgWindow.width + "px");
		this.height(cgWindow.height + "px");

		this.panel(new CgPanelBuilder(this));
	}
}

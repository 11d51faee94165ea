/*
 * Nifty window that is not focusable and is hidden rather than dropped on close, centred on the
 * host's root element. For example, a root width of 1280 and a window width of 500 give x = 640 -
 * 250 = 390px. Its content is TrimPanelBuilder.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class TrimWindowBuilder extends WindowBuilder {
	TrimWindow trimWindow;

	TrimWindowBuilder(TrimWindow trimWindow, String id, String name) {
		super(id, name);

		// Set before the panel is built, because its descendants read trimWindow during
		// construction.
		this.trimWindow = trimWindow;

		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);

		this.x(trimWindow.guiHost.getRootElement().getWidth() / 2 - trimWindow.width / 2 + "px");
		this.y(trimWindow.guiHost.getRootElement().getHeight() / 2 - trimWindow.height / 2 + "px");
		this.width(trimWindow.width + "px");
		this.height(trimWindow.height + "px");

		this.panel(new TrimPanelBuilder(this));
	}
}

/*
 * Builds the download popup's window with vertical child layout, sized from the owner and centred
 * in the root element.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class DownloadWindowBuilder extends WindowBuilder  {

	DownloadWindowBuilder(final DownloadPopup owner, final String id, final String title) {
		super(id, title);
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);

		childLayoutVertical();
		// For example, a root width of 1280 and a window width of 600 give x = 640 - 300 = 340px.
		x(owner.mainApp.getRootElement().getWidth() / 2 - owner.width / 2 + "px");
		y(owner.mainApp.getRootElement().getHeight() / 2 - owner.height / 2 + "px");
		width(owner.width + "px");
		height(owner.height + "px");
	}
}

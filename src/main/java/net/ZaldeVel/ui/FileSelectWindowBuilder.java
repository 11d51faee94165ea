/*
 * Builds the file dialog window, centred in the host's root element at the popup's width and
 * height, containing the file selector panel; owner gives the nested builders access to the popup.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class FileSelectWindowBuilder extends WindowBuilder  {

	FileSelectPopup owner;
	
	FileSelectWindowBuilder(final FileSelectPopup owner, final String id, final String title) {
		super(id, title);
		this.owner = owner;
		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		focusable(false);

		x(owner.host.getRootElement().getWidth() / 2 - owner.width / 2 - 0
				+ "px");
		y(owner.host.getRootElement().getHeight() / 2 - owner.height / 2 - 0
				+ "px");

		width(""+owner.width + "px");
		height(""+owner.height + "px");

		panel(new FileSelectPanelBuilder(this));
	}
}

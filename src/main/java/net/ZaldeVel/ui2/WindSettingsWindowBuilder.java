package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
 * Window builders for the wind settings. Additionally the underlying panel is
 * created by calling the proper builder.
 */
final class WindSettingsWindowBuilder extends WindowBuilder {

	WindSettingsPopup owner;

	WindSettingsWindowBuilder(WindSettingsPopup owner, final String id,
			final String title) {
		super(id, title);

		this.owner = owner;

		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");
		this.focusable(false);

		// Centers the window in the root element using the popup's fixed width and height.
		x(owner.host.getRootElement().getWidth() / 2 - owner.width / 2 + "px");
		y(owner.host.getRootElement().getHeight() / 2 - owner.height / 2 + "px");

		width(owner.width + "px");
		height(owner.height + "px");
		this.panel(new WindSettingsPanelBuilder(this));
	}
}

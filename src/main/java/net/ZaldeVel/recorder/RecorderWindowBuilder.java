/*
 * Configures the recorder window at (10, 100) scaled pixels, sized from its owner and not
 * focusable, holding only the control panel.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

import net.ZaldeVel.menu.Simulator;

final class RecorderWindowBuilder extends WindowBuilder {
	PlayControlScreen owner;

	RecorderWindowBuilder(final PlayControlScreen owner, final String id,
			final String title) {
		super(id, title);

		// Set before the control panel is built, since its caption reads owner.bundle through this
		// field.
		this.owner = owner;

		set("revert", "false");
		set("drop", "false");
		set("hideOnClose", "true");

		focusable(false);
		x(10 * Simulator.scale + "px");
		y(100 * Simulator.scale + "px");
		width(owner.width + "px");
		height(owner.height + "px");

		panel(new ControlPanelBuilder(this));
	}
}

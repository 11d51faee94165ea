/*
 * Configures the OK button like the Cancel button, right-aligned and sized from base pixels times
 * scale, but also focusable.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

final class OkButtonBuilder extends ButtonBuilder {

	OkButtonBuilder(final ButtonBarPanelBuilder buttonBarPanelBuilder,
			final String id, final String label) {
		super(id, label);
		alignRight();
		width(120 * scale + "px");
		height(22 * scale + "px");
		marginLeft(5 * scale + "px");
		marginRight(5 * scale + "px");
		focusable(true);
	}
}

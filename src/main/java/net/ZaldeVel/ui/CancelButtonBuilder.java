/*
 * Configures a right-aligned button whose size and margins are base pixel values multiplied by
 * scale, so at scale 2 the 120-wide button becomes 240px.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

final class CancelButtonBuilder extends ButtonBuilder {

	CancelButtonBuilder(final ButtonBarPanelBuilder buttonBarPanelBuilder,
			final String id, final String label) {
		super(id, label);
		alignRight();
		width(120 * scale + "px");
		height(22 * scale + "px");
		marginLeft(5 * scale + "px");
		marginRight(5 * scale + "px");
	}
}

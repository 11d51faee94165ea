/*
 * Builds a half-width horizontal row with 10 px of padding on each side, scaled, that holds the
 * arTime label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ArTimeRowPanel extends PanelBuilder {

	ControlsRowPanel parent;

	ArTimeRowPanel(ControlsRowPanel parent) {

		// Kept so the label can climb to the localized messages.
		this.parent = parent;
		width("50%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");

		text(new ArTimeLabel(this));
	}
}

/*
 * Builds the left half of the rope length row, with 10 px of padding on each side scaled, holding
 * the ropeLength label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeLabelColumn extends PanelBuilder {

	RopeRowPanel parent;

	RopeLabelColumn(RopeRowPanel parent) {

		this.parent = parent;
		width("50%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		text(new RopeLengthLabel(this));
	}
}

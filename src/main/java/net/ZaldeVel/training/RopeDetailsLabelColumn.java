/*
 * Builds the left half of the details row, with 10 px of padding on each side scaled by
 * Simulator.scale, holding its label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeDetailsLabelColumn extends PanelBuilder {

	/**
	 * Kept so the label can climb to the popup's strings.
	 */
	RopeDetailsRowPanel parent;

	RopeDetailsLabelColumn(RopeDetailsRowPanel parent) {

		this.parent = parent;
		width("50%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		text(new RopeDetailsLabel(this));
	}
}

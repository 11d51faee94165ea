/*
 * Builds the left half of the area row, with 10 px of padding on both sides scaled, holding the
 * area size label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TorqueAreaLabelColumn extends PanelBuilder {

	/**
	 * Kept so the label can look up its localized text.
	 */
	TorqueAreaRowPanel parent;

	TorqueAreaLabelColumn(TorqueAreaRowPanel parent) {

		this.parent = parent;
		width("50%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		text(new TorqueAreaSizeLabel(this));
	}
}

/*
 * Lays out the area row, 22 px high scaled, with the label column on the left and the area
 * drop-down column on the right.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TorqueAreaRowPanel extends PanelBuilder {

	TorqueDetailsPanel parent;

	TorqueAreaRowPanel(TorqueDetailsPanel parent) {

		this.parent = parent;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");

		panel(new TorqueAreaLabelColumn(this));
		panel(new TorqueAreaDropColumn(this));
	}
}

/*
 * Lays out the rope length row, 22 px high scaled, with the label column on the left and the
 * length drop-down column on the right.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeRowPanel extends PanelBuilder {

	BalloonConfigWindowPanel parent;

	RopeRowPanel(BalloonConfigWindowPanel parent) {

		this.parent = parent;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");

		panel(new RopeLabelColumn(this));
		panel(new RopeLengthDropColumn(this));
	}
}

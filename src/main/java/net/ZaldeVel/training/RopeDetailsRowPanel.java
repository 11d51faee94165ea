/*
 * Lays out one row 22 px high, scaled, with the details label column on the left and the details
 * drop-down column on the right.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RopeDetailsRowPanel extends PanelBuilder {

	BalloonConfigWindowPanel parent;

	RopeDetailsRowPanel(BalloonConfigWindowPanel parent) {

		this.parent = parent;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");

		panel(new RopeDetailsLabelColumn(this));
		panel(new RopeDetailsDropColumn(this));
	}
}

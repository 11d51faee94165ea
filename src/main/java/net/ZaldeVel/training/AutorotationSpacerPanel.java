/*
 * Adds a centred gap of 6 px times Simulator.scale between the rope details panel and the rope
 * length row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AutorotationSpacerPanel extends PanelBuilder {

	AutorotationSpacerPanel(BalloonConfigWindowPanel balloonConfigWindowPanel) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}

/*
 * Adds a centred gap of 6 px times Simulator.scale between the rope length row and the rope
 * details row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AutorotationBarSpacer extends PanelBuilder {

	AutorotationBarSpacer(BalloonConfigWindowPanel balloonConfigWindowPanel) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}

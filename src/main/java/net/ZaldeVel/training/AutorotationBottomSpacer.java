/*
 * Adds a centred gap of 16 px times Simulator.scale below the rope details row and above the start
 * or continue buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AutorotationBottomSpacer extends PanelBuilder {

	AutorotationBottomSpacer(BalloonConfigWindowPanel balloonConfigWindowPanel) {
		childLayoutCenter();
		height(16 * Simulator.scale + "px");
	}
}

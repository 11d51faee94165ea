/*
 * Adds an empty spacer, 6 times Simulator.scale pixels tall, with its children laid out in the
 * centre.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TopSpacerPanel3 extends PanelBuilder {

	TopSpacerPanel3(MusicPanelBuilder builder) {
		childLayoutCenter();
		
		height(6*Simulator.scale+"px");
	}
}

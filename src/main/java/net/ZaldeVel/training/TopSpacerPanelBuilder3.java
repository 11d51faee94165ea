/*
 * Empty centered panel 6 pixels high, times Simulator.scale, at the very top of the music window
 * above the file name heading.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TopSpacerPanelBuilder3 extends PanelBuilder {

	TopSpacerPanelBuilder3(MusicPanelBuilder parent) {
		childLayoutCenter();
		height((4 + 2) * Simulator.scale + "px");
	}
}

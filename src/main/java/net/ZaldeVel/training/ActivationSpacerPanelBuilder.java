/*
 * Empty centered panel that adds a 6-pixel gap, times Simulator.scale, between the initial pause
 * row and the activation heading.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ActivationSpacerPanelBuilder extends
		PanelBuilder {

	ActivationSpacerPanelBuilder(MusicPanelBuilder parent) {
		childLayoutCenter();
		height((2 + 4) * Simulator.scale + "px");
	}
}

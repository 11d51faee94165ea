/*
 * Separates the start and close buttons with a horizontal gap of 8 units times Simulator.scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class StartSpacerPanelBuilder2 extends PanelBuilder {
	StartSpacerPanelBuilder2(StartButtonsPanelBuilder2 parent) {
		width(8*Simulator.scale+"px");
	}
}

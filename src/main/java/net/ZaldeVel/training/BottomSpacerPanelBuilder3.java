/*
 * Adds a fixed-height gap, 16 units times Simulator.scale, between the direction row and the
 * button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class BottomSpacerPanelBuilder3 extends PanelBuilder {
	BottomSpacerPanelBuilder3(EmergencyPanelBuilder parent) {
		childLayoutCenter();
		height(16*Simulator.scale+"px");
	}
}

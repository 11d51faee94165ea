/*
 * Adds a gap of 6 units times Simulator.scale between the inverted row and the height row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class LowerSpacerPanelBuilder extends PanelBuilder {
	
	LowerSpacerPanelBuilder(EmergencyPanelBuilder parent) {
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
	
}

/*
 * Adds a 6-unit scaled gap between the height row and the speed row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class UpperSpacerPanelBuilder extends PanelBuilder {
	UpperSpacerPanelBuilder(EmergencyPanelBuilder parent) {
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}

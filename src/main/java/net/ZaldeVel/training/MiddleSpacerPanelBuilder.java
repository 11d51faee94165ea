/*
 * Adds a 6-unit scaled gap between the details text and the inverted row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class MiddleSpacerPanelBuilder extends PanelBuilder {
	MiddleSpacerPanelBuilder(EmergencyPanelBuilder parent) {
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}

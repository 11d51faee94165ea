/*
 * Adds a 6-unit scaled gap directly above the direction row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TopSpacerPanelBuilder2 extends PanelBuilder {
	TopSpacerPanelBuilder2(EmergencyPanelBuilder parent) {
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}

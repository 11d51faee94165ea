/*
 * An empty spacer that adds a 6-unit scaled gap in the controller content panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanelE extends PanelBuilder {
	SpacerPanelE(ControllerContentPanel parent) {
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}

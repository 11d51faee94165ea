/*
 * Builds an empty panel that only sets a height of 10 scaled pixels.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanel extends PanelBuilder {

	
	SpacerPanel(ControlPanelBuilder controlPanelBuilder){
		height(10*Simulator.scale + "px");
	}
}

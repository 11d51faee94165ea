/*
 * Builds an empty panel whose only setting is a height of 10 scaled pixels.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanelTwo extends PanelBuilder {

	
	SpacerPanelTwo(ControlPanelBuilder controlPanelBuilder){
		height(10*Simulator.scale + "px");
	}
}

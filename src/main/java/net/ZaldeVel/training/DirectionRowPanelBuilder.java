/*
 * Lays out one 22-unit-high row with the direction caption panel on the left and its drop-down
 * panel on the right, each half the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class DirectionRowPanelBuilder extends PanelBuilder {
	EmergencyPanelBuilder parent;
	
	DirectionRowPanelBuilder(EmergencyPanelBuilder parent) {
		this.parent = parent;
		
		childLayoutHorizontal();
		
		height(22*Simulator.scale+"px");
		
		panel(new DirectionLabelPanelBuilder(this));
		panel(new DirectionDropDownPanelBuilder(this));
	}
}

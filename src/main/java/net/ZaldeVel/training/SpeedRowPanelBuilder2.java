/*
 * Lays out the 22-unit-high speed row: caption panel on the left, drop-down panel on the right,
 * each half the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpeedRowPanelBuilder2 extends PanelBuilder {
	EmergencyPanelBuilder parent;
	
	SpeedRowPanelBuilder2(EmergencyPanelBuilder parent) {
		this.parent = parent;
		
		childLayoutHorizontal();
		
		height(22*Simulator.scale+"px");
		
		panel(new SpeedLabelPanelBuilder(this));
		panel(new SpeedDropDownPanelBuilder(this));
	}
}

/*
 * Lays out the 22-unit-high height row: caption panel on the left, drop-down panel on the right,
 * each half the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HeightRowPanelBuilder2 extends PanelBuilder {
	EmergencyPanelBuilder parent;
	
	HeightRowPanelBuilder2(EmergencyPanelBuilder parent) {
		this.parent = parent;
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		
		panel(new HeightLabelPanelBuilder2(this));
		panel(new HeightDropDownPanelBuilder2(this));
	}
}

/*
 * Lays out the 22-unit-high inverted row: caption panel on the left and checkbox panel on the
 * right, each half the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class InvertedRowPanelBuilder extends PanelBuilder {
	EmergencyPanelBuilder parent;
	
	InvertedRowPanelBuilder(EmergencyPanelBuilder parent) {
		this.parent = parent;
		
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		
		panel(new InvertedLabelPanelBuilder(this));
		panel(new InvertedCheckBoxPanelBuilder(this));
	}
}

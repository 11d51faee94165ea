/*
 * Blank panel, 6 pixels times Simulator.scale high, between the CG title row and the slider row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CgBottomSpacerBuilder extends PanelBuilder {
	CgBottomSpacerBuilder(CgPanelBuilder panelBuilder) {
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}

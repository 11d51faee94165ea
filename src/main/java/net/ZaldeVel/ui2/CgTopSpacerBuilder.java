/*
 * Blank panel, 6 pixels times Simulator.scale high, above the CG title row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CgTopSpacerBuilder extends PanelBuilder {
	CgTopSpacerBuilder(CgPanelBuilder builder) {
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}

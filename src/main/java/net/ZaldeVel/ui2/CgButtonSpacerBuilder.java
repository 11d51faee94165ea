/*
 * Blank panel, 16 pixels times Simulator.scale high, between the CG slider row and the button row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CgButtonSpacerBuilder extends PanelBuilder {
	CgButtonSpacerBuilder(CgPanelBuilder panelBuilder) {
		this.childLayoutCenter();
		this.height(16 * Simulator.scale + "px");
	}
}

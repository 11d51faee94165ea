/*
 * Blank panel, 20 pixels times Simulator.scale wide, at the left edge of a trim slider row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TrimLeftSpacerBuilder extends PanelBuilder {
	TrimLeftSpacerBuilder(TrimRowPanelBuilder rowPanelBuilder) {
		this.width(20 * Simulator.scale + "px");
	}
}

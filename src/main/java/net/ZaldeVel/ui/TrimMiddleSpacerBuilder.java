/*
 * Blank panel, 20 pixels times Simulator.scale wide, that separates the two controls in a trim
 * slider row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class TrimMiddleSpacerBuilder extends PanelBuilder {
	TrimMiddleSpacerBuilder(TrimRowPanelBuilder rowPanelBuilder) {
		this.width(20 * Simulator.scale + "px");
	}
}

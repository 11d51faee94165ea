/*
 * Empty panel that only takes up 20 scaled pixels of width within a trim row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpacerPanelBuilder extends PanelBuilder {

	SpacerPanelBuilder(TrimRowPanelBuilder trimRowPanelBuilder) {
		width(20 * Simulator.scale + "px");
	}
}

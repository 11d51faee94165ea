/*
 * Builds an empty, centre-laid-out strip 16 scaled pixels high for a trim panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CurveFooterPanelBuilder extends PanelBuilder {

	CurveFooterPanelBuilder(TrimPanelBuilder trimPanelBuilder) {
		childLayoutCenter();
		height(16 * Simulator.scale + "px");
	}
}

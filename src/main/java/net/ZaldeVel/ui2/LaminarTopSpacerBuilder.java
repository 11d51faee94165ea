/*
 * Builds a blank panel six scaled pixels high between the laminar title and the laminar speed row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Spacer panel below the laminar title. */
final class LaminarTopSpacerBuilder extends PanelBuilder {

	LaminarTopSpacerBuilder(WindSettingsPanelBuilder panelBuilder) {
		super();
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}

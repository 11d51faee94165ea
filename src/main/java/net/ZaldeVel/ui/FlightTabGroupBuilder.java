/*
 * Builds a tab group 400 pixels times scale high with three tabs titled from the window's bundle;
 * owner.owner.simulator walks up from this panel to the window.
 */
package net.ZaldeVel.ui;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.tabs.builder.TabGroupBuilder;

final class FlightTabGroupBuilder extends TabGroupBuilder {

	FlightCurvePanelBuilder owner;
	
	FlightTabGroupBuilder(final FlightCurvePanelBuilder panel, final String id) {
		super(id);
		owner = panel;
		height(400 * scale + "px");

		control(new IdleTabBuilder(this, "tabID1",
				owner.owner.simulator.bundle.getString("ildeUp1")));
		control(new IdleUp2Tab(this, "tabID2", owner.owner.simulator.bundle.getString("ildeUp2")));
		control(new StickCurveTab(this, "tabAR", owner.owner.simulator.bundle.getString("arIdleUp")));
	}
}

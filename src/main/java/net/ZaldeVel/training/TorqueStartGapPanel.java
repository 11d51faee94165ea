/*
 * Adds a gap 8 px wide, scaled by Simulator.scale, between the start and close buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TorqueStartGapPanel extends PanelBuilder {

	TorqueStartGapPanel(TorqueStartButtonRow torqueStartButtonRow) {
		width(8 * Simulator.scale + "px");
	}
}

/*
 * Puts a gap 8 px wide, scaled, between the continue and stop buttons in the training button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TorqueButtonGapPanel extends PanelBuilder {

	TorqueButtonGapPanel(TorqueTrainingButtonRow torqueTrainingButtonRow) {
		width(8 * Simulator.scale + "px");
	}
}

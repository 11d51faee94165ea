/*
 * Spacer 10 scaled pixels wide, placed between the pitch and throttle curve controls.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchCurveGapPanel extends PanelBuilder {
	PitchCurveGapPanel(final ThrottleCurveRowPanel a_owner) {
		super();

		this.width(10 * Simulator.scale + "px");
	}
}

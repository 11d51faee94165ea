/*
 * Spacer 10 scaled pixels wide between the Roll and rudder curve controls in StickCurveRowPanel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollCurveGapPanel extends PanelBuilder {
	RollCurveGapPanel(final StickCurveRowPanel a_owner) {
		super();

		this.width(10 * Simulator.scale + "px");
	}
}

/*
 * Spacer 10 scaled pixels wide that separates the Nick and Roll curve controls in
 * StickCurveRowPanel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickCurveGapPanel extends PanelBuilder {
	NickCurveGapPanel(final StickCurveRowPanel a_owner) {
		super();

		this.width(10 * Simulator.scale + "px");
	}
}

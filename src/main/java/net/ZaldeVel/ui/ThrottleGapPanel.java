/*
 * Spacer 10 scaled pixels wide between the throttle curve and the feed-forward column.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ThrottleGapPanel extends PanelBuilder {
	ThrottleGapPanel(final ThrottleCurveRowPanel a_owner) {
		super();

		this.width(10 * Simulator.scale + "px");
	}
}

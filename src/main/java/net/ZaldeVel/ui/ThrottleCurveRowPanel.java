/*
 * Horizontal row with an optional pitch curve and its gap, then the throttle curve, then a gap and
 * FeedForwardPanel. Each part is included or left out according to the simulator's flags.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ThrottleCurveRowPanel extends PanelBuilder {
	final StickCurveTabContent content;

	ThrottleCurveRowPanel(final StickCurveTabContent a_owner) {
		super();
		// Must precede the children, since ThrottleCurveControl and FeedForwardPanel read content.
		content = a_owner;

		this.childLayoutHorizontal();
		if (a_owner.tab.owner.owner.owner.simulator.hasPitchCurve) {
			this.control(new PitchCurveControl(this, "idleUpARPitch", "PitchCurve"));
			this.panel(new PitchCurveGapPanel(this));
		}
		this.control(new ThrottleCurveControl(this, "idleUpARThrottle", "ThrottleCurve"));
		// When both hasFlightModes and dualMode are set, the row ends after the throttle curve; in
		// every other case the gap and feed-forward column are appended.
		if (a_owner.tab.owner.owner.owner.simulator.hasFlightModes) {
			if (a_owner.tab.owner.owner.owner.simulator.dualMode) {
				return;
			}
		}
		this.panel(new ThrottleGapPanel(this));
		this.panel(new FeedForwardPanel(this));
	}
}

/*
 * Vertical column 350 scaled pixels wide that sits to the right of the throttle curve. It is
 * filled only when the simulator has neither dualMode nor hasFlightModes set. Its contents are
 * then a title, a gap, and Nick, Roll and Pitch rows separated by spacers; otherwise it stays
 * empty.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FeedForwardPanel extends PanelBuilder {
	FeedForwardPanel(final ThrottleCurveRowPanel a_owner) {
		super();

		this.childLayoutVertical();
		this.width(350 * Simulator.scale + "px");
		this.focusable(false);
		if (!a_owner.content.tab.owner.owner.owner.simulator.dualMode) {
			if (!a_owner.content.tab.owner.owner.owner.simulator.hasFlightModes) {
				this.panel(new FeedForwardTitlePanel(this));
				this.panel(new FeedForwardGapPanel(this));
				this.panel(new FeedForwardRowPanel(this));
				this.panel(new NickSpacer2(this));
				this.panel(new RollRow(this));
				this.panel(new RollSpacer2(this));
				this.panel(new PitchRow(this));
			}
		}
	}
}

/*
 * Builds a vertical column 350 scaled pixels wide whose rows depend on the simulator's flags. When
 * hasFlightModes is set it adds a flight-mode header, a gap and a drop-down. The header plus the
 * Nick, Roll and Pitch slider rows are added only when neither dualMode nor hasFlightModes is set,
 * so the two sections never appear together.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ControlSettingsPanel extends PanelBuilder {
	IdleUp2PitchThrottleRow root;

	ControlSettingsPanel(final IdleUp2PitchThrottleRow a_owner) {
		super();
		// Must be set before any child is built, because FlightModeHeaderText reads this field
		// through its parent to fetch its label.
		root = a_owner;

		this.childLayoutVertical();
		this.width(350 * Simulator.scale + "px");
		this.focusable(false);
		if (a_owner.tabContent.tab.settings.owner.owner.simulator.hasFlightModes) {
			this.panel(new FlightModeHeaderPanel(this));
			this.panel(new VerticalGapPanel(this));
			this.panel(new FlightModeDropDownPanel2(this));
		}
		if (!a_owner.tabContent.tab.settings.owner.owner.simulator.dualMode) {
			if (!a_owner.tabContent.tab.settings.owner.owner.simulator.hasFlightModes) {
				this.panel(new FeedForwardHeaderPanel(this));
				this.panel(new SmallGapPanel(this));
				this.panel(new NickRowPanel(this));
				this.panel(new CenterGapPanel(this));
				this.panel(new RollRowPanel(this));
				this.panel(new BottomGapPanel(this));
				this.panel(new PitchRowPanel(this));
			}
		}
	}
}

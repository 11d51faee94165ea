/*
 * Builds the settings column, 350 scaled pixels wide, beside the first page's throttle curve; it
 * shows flight-mode selection or feed-forward sliders, never both.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class IdleUpSettingsPanel extends PanelBuilder
{
	IdleUpCurveRow curveRow;
	IdleUpSettingsPanel(IdleUpCurveRow curveRow){
		this.curveRow=curveRow;
		childLayoutVertical();
		width(350*Simulator.scale+"px");
		focusable(false);
		
		// With flight modes: a header, a gap and the drop-down.
		if (curveRow.idleUpPanel.context.owner.owner.owner.simulator.hasFlightModes){
			panel(new FlightModeHeader(this));
			panel(new FeedForwardSpacer(this));
			panel(new FlightModeDropDownPanel(this));			
		}

		// Returns early in dual mode or with flight modes, so the feed-forward rows appear only in
		// single mode without flight modes.
		if (curveRow.idleUpPanel.context.owner.owner.owner.simulator.dualMode || 
				curveRow.idleUpPanel.context.owner.owner.owner.simulator.hasFlightModes)
			return;

		panel(new FeedForwardHeader(this));
		panel(new FeedForwardGapSpacer(this));

		// Nick, roll and pitch rows, separated by 16-pixel spacers.
		panel(new NickFeedForwardRow(this));
		panel(new NickSpacer(this));
		panel(new RollFeedForwardRow(this));
		panel(new RollSpacer(this));
		panel(new PitchFeedForwardRow(this));
	}
}

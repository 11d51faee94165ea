/*
 * Builds the second tab's lower row: an optional pitch curve, the throttle curve, then a gap and a
 * control-settings panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUp2PitchThrottleRow extends PanelBuilder
{
	final IdleUp2TabContent tabContent;
	IdleUp2PitchThrottleRow(IdleUp2TabContent tabContent)
	{
		this.tabContent=tabContent;
		childLayoutHorizontal();
		// The pitch curve and its gap are added only when the simulator has a pitch curve.
		if (tabContent.tab.settings.owner.owner.simulator.hasPitchCurve){
			control(new IdleUp2PitchCurve(this,"idleUp2Pitch","PitchCurve"));
			panel(new TopGapPanel(this));			
		}		
		control(new ThrottleControl(this,"idleUp2Throttle","ThrottleCurve"));

		// Dual mode without flight modes ends the row after the throttle, with no settings panel.
		if (!tabContent.tab.settings.owner.owner.simulator.hasFlightModes && tabContent.tab.settings.owner.owner.simulator.dualMode)
			return;
		
		panel(new GapPanel(this));
		
		panel(new ControlSettingsPanel(this));
	}
}

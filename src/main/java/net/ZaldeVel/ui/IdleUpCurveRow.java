/*
 * Builds the first idle-up page's lower row: an optional pitch curve, the throttle curve, then a
 * spacer and the settings panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUpCurveRow extends PanelBuilder
{
	final IdleUpPanel idleUpPanel;
	IdleUpCurveRow(IdleUpPanel idleUpPanel){
		this.idleUpPanel=idleUpPanel;
		childLayoutHorizontal();
		
		// The pitch curve and its spacer are added only when the simulator has a pitch curve.
		if (idleUpPanel.context.owner.owner.owner.simulator.hasPitchCurve){
			control(new IdleUpPitchCurve(this,"idleUp1Pitch","PitchCurve"));
			panel(new PitchCurveSpacer(this));			
		}		
		control(new IdleUpThrottleCurve(this,"idleUp1Throttle","ThrottleCurve"));

		// Dual mode without flight modes stops after the throttle, so IdleUpSettingsPanel is never
		// built in that case.
		if (!idleUpPanel.context.owner.owner.owner.simulator.hasFlightModes && idleUpPanel.context.owner.owner.owner.simulator.dualMode)
			return;
		
		panel(new ThrottleSpacer(this));
		
		panel(new IdleUpSettingsPanel(this));
	}
}

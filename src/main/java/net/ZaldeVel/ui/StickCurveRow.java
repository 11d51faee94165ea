/*
 * Lays out the first idle-up page's nick, roll and rudder StickCurve controls side by side with
 * 10-pixel spacers; idleUpPanel is set first because the curves read it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class StickCurveRow extends PanelBuilder
{
	IdleUpPanel idleUpPanel;
	StickCurveRow(IdleUpPanel idleUpPanel){
		this.idleUpPanel=idleUpPanel;
		childLayoutHorizontal();
        control(new IdleUpNickCurve(this,"idleUp1Nick","StickCurve"));
        panel(new NickCurveSpacer(this));
        control(new IdleUpRollCurve(this,"idleUp1Roll","StickCurve"));
        panel(new RollCurveSpacer(this)); 
        control(new IdleUpRudderCurve(this,"idleUp1Rudder","StickCurve"));
	}
}

/*
 * Lays out the second idle-up tab's nick, roll and rudder curves side by side, with fixed-width
 * spacers between them.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUp2CurveRow extends PanelBuilder
{
	IdleUp2TabContent tabContent;
	IdleUp2CurveRow(IdleUp2TabContent tabContent){
		// Set before the children are built, because each curve constructor reads tabContent to
		// reach the simulator.
		this.tabContent=tabContent;
		childLayoutHorizontal();
        control(new IdleUp2NickCurve(this,"idleUp2Nick","StickCurve"));
        panel(new IdleUp2NickSpacer(this));
        control(new IdleUp2RollCurve(this,"idleUp2Roll","StickCurve"));
        panel(new IdleUp2RollSpacer(this));
        control(new IdleUp2RudderCurve(this,"idleUp2Rudder","StickCurve"));
	}
}

/*
 * StickCurve control for the second idle-up tab; its caption is the elevator string in dual mode,
 * otherwise the cyclic nick string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUp2NickCurve extends ControlBuilder
{
	IdleUp2NickCurve(IdleUp2CurveRow row, String id, String controlType){
		super(id,controlType);
		set("controllerName",row.tabContent.tab.settings.owner.owner.simulator.bundle.getString(row.tabContent.tab.settings.owner.owner.simulator.dualMode ? "flightCurveElevator" : "cyclicNick"));
	}
}

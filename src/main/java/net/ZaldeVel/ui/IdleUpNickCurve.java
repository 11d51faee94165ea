/*
 * StickCurve control for the first idle-up page; its caption is the elevator string in dual mode,
 * otherwise the cyclic nick string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUpNickCurve extends ControlBuilder
{
	IdleUpNickCurve(StickCurveRow row, String id, String controlType){
		super(id,controlType);
		set("controllerName",row.idleUpPanel.context.owner.owner.owner.simulator.bundle.getString(row.idleUpPanel.context.owner.owner.owner.simulator.dualMode ? "flightCurveElevator" : "cyclicNick"));
	}
}

/*
 * StickCurve control for the first idle-up page; its caption is the aileron string in dual mode,
 * otherwise the cyclic roll string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUpRollCurve extends ControlBuilder
{
	IdleUpRollCurve(StickCurveRow row, String id, String controlType){
		super(id,controlType);
		set("controllerName",row.idleUpPanel.context.owner.owner.owner.simulator.bundle.getString(row.idleUpPanel.context.owner.owner.owner.simulator.dualMode ? "flightCurveAileron" : "cyclicRoll"));
	}
}

/*
 * StickCurve control for the second idle-up tab; its caption is the aileron string in dual mode,
 * otherwise the cyclic roll string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUp2RollCurve extends ControlBuilder
{
	IdleUp2RollCurve(IdleUp2CurveRow row, String id, String controlType){
		super(id,controlType);
		set("controllerName",row.tabContent.tab.settings.owner.owner.simulator.bundle.getString(row.tabContent.tab.settings.owner.owner.simulator.dualMode ? "flightCurveAileron" : "cyclicRoll"));
	}
}

/*
 * ThrottleCurve control captioned with the localized throttle string; the simulator's
 * dualRateScale is passed as text for omega100.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUpThrottleCurve extends ControlBuilder
{
	IdleUpThrottleCurve(IdleUpCurveRow row, String id, String controlType){
		super(id,controlType);
		set("controllerName",row.idleUpPanel.context.owner.owner.owner.simulator.bundle.getString("throttle"));
		set("omega100",row.idleUpPanel.context.owner.owner.owner.simulator.dualRateScale+"");
	}
}

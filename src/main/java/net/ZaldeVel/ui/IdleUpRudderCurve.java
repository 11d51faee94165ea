/*
 * StickCurve control for the first idle-up page, captioned with the localized rudder string in
 * every mode.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUpRudderCurve extends ControlBuilder
{
	IdleUpRudderCurve(StickCurveRow row, String id, String controlType){
		super(id,controlType);
		set("controllerName",row.idleUpPanel.context.owner.owner.owner.simulator.bundle.getString("rudder"));
	}
}

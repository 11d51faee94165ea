/*
 * PitchCurve control for the first idle-up page, captioned with the collective-pitch string; the
 * simulator's expoScale is passed as text for maxPitch.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUpPitchCurve extends ControlBuilder
{
	IdleUpPitchCurve(IdleUpCurveRow row, String id, String controlType){
		super(id,controlType);
		set("controllerName",row.idleUpPanel.context.owner.owner.owner.simulator.bundle.getString("collectivePitch"));
		set("maxPitch",row.idleUpPanel.context.owner.owner.owner.simulator.expoScale+"");
	}
}

/*
 * PitchCurve control for the second idle-up tab, captioned with the collective-pitch string; the
 * simulator's expoScale is passed as text for maxPitch.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUp2PitchCurve extends ControlBuilder
{
	IdleUp2PitchCurve(IdleUp2PitchThrottleRow row, String id, String controlType){
		super(id,controlType);
		set("controllerName",row.tabContent.tab.settings.owner.owner.simulator.bundle.getString("collectivePitch"));
		set("maxPitch",row.tabContent.tab.settings.owner.owner.simulator.expoScale+"");
	}
}

/*
 * StickCurve control for the second idle-up tab, captioned with the localized rudder string in
 * every mode.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class IdleUp2RudderCurve extends ControlBuilder
{
	IdleUp2RudderCurve(IdleUp2CurveRow row, String id, String controlType){
		super(id,controlType);
		set("controllerName",row.tabContent.tab.settings.owner.owner.simulator.bundle.getString("rudder"));
	}
}

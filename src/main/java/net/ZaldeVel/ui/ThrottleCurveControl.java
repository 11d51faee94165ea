/*
 * Throttle curve control labeled from the throttle bundle key. It passes the simulator's
 * dualRateScale as a string in the omega100 parameter.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class ThrottleCurveControl extends ControlBuilder {
	ThrottleCurveControl(final ThrottleCurveRowPanel a_owner, final String a_id, final String a_name) {
		super(a_id, a_name);
		this.set("controllerName", a_owner.content.tab.owner.owner.owner.simulator.bundle.getString("throttle"));
		this.set("omega100", a_owner.content.tab.owner.owner.owner.simulator.dualRateScale + "");
	}
}

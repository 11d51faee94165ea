/*
 * Curve control labeled from the bundle key flightCurveAileron when the simulator is in dualMode,
 * and from cyclicRoll otherwise.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class RollCurveControl extends ControlBuilder {
	RollCurveControl(final StickCurveRowPanel a_owner, final String a_id, final String a_name) {
		super(a_id, a_name);
		this.set("controllerName", a_owner.content.tab.owner.owner.owner.simulator.bundle.getString(a_owner.content.tab.owner.owner.owner.simulator.dualMode ? "flightCurveAileron" : "cyclicRoll"));
	}
}

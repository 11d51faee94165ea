/*
 * Curve control whose controllerName label comes from the bundle key flightCurveElevator when the
 * simulator is in dualMode, and from cyclicNick otherwise.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class NickCurveControl extends ControlBuilder {
	NickCurveControl(final StickCurveRowPanel a_owner, final String a_id, final String a_name) {
		super(a_id, a_name);
		this.set("controllerName", a_owner.content.tab.owner.owner.owner.simulator.bundle.getString(a_owner.content.tab.owner.owner.owner.simulator.dualMode ? "flightCurveElevator" : "cyclicNick"));
	}
}

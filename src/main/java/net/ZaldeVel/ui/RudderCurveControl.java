/*
 * Curve control for the rudder axis, labeled from the rudder bundle key whatever the dualMode
 * setting.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class RudderCurveControl extends ControlBuilder {
	RudderCurveControl(final StickCurveRowPanel a_owner, final String a_id, final String a_name) {
		super(a_id, a_name);
		this.set("controllerName", a_owner.content.tab.owner.owner.owner.simulator.bundle.getString("rudder"));
	}
}

/*
 * Pitch curve control labeled from the collectivePitch bundle key. Its maxPitch parameter is the
 * simulator's expoScale converted to a string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class PitchCurveControl extends ControlBuilder {
	PitchCurveControl(final ThrottleCurveRowPanel a_owner, final String a_id, final String a_name) {
		super(a_id, a_name);
		set("controllerName", a_owner.content.tab.owner.owner.owner.simulator.bundle.getString("collectivePitch"));
		set("maxPitch", a_owner.content.tab.owner.owner.owner.simulator.expoScale + "");
	}
}

/*
 * Throttle control labeled from the throttle bundle key. Its omega100 parameter is the simulator's
 * dualRateScale as a string, reached through an IdleUp2PitchThrottleRow owner.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.ControlBuilder;

final class ThrottleControl extends ControlBuilder {
	ThrottleControl(final IdleUp2PitchThrottleRow a_owner, final String a_id, final String a_name) {
		super(a_id, a_name);
		this.set("controllerName", a_owner.tabContent.tab.settings.owner.owner.simulator.bundle.getString("throttle"));
		this.set("omega100", a_owner.tabContent.tab.settings.owner.owner.simulator.dualRateScale + "");
	}
}

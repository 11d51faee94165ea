/*
 * Right-aligned checkbox, 20 by 20 scaled pixels, built under the caller's id; it has the same
 * size as the cast-shadow balloon checkbox.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class ReceiveShadowBalloonCheckBox extends CheckboxBuilder {

	ReceiveShadowBalloonCheckBox(ReceiveShadowBalloonPanel receive_shadow_balloon_panel, String id) {
		super(id);
		alignRight();
		height(20*Simulator.scale + "px");
		width(20*Simulator.scale + "px");
	}
}

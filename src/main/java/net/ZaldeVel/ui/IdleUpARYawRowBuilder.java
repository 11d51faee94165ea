/*
 * Lays out a spacer, the rudder slider idleUpARYaw, a spacer, the aileron slider idleUpARRoll and
 * a closing spacer side by side, both as PercentageSlider controls.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUpARYawRowBuilder extends PanelBuilder {
	/**
	 * The parent panel, which the control builders follow upward to find the messages.
	 */
	IdleUpARPanelBuilder owner;

	IdleUpARYawRowBuilder(IdleUpARPanelBuilder owner) {
		super();
		this.owner = owner;

		childLayoutHorizontal();
		panel(new IdleUpARYawLeadSpacer(this));
		control(new IdleUpARYawControlBuilder(this, "idleUpARYaw", "PercentageSlider"));
		panel(new IdleUpARYawMidSpacer(this));
		control(new IdleUpARRollControlBuilder(this, "idleUpARRoll", "PercentageSlider"));
		panel(new IdleUpARYawTailSpacer(this));
	}
}

/*
 * Lays out a spacer, the rudder slider idleUp2Yaw, a spacer, the aileron slider idleUp2Roll and a
 * closing spacer side by side, both as PercentageSlider controls.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUp2YawRowBuilder extends PanelBuilder {

	/**
	 * The parent panel, which the control builders follow upward to find the messages.
	 */
	IdleUp2PanelBuilder owner;

	IdleUp2YawRowBuilder(IdleUp2PanelBuilder owner) {
		super();
		this.owner = owner;

		childLayoutHorizontal();
		panel(new IdleUp2YawLeadSpacer(this));
		control(new IdleUp2YawControlBuilder(this, "idleUp2Yaw", "PercentageSlider"));
		panel(new IdleUp2YawMidSpacer(this));
		control(new IdleUp2RollControlBuilder(this, "idleUp2Roll", "PercentageSlider"));
		panel(new IdleUp2YawTailSpacer(this));
	}
}

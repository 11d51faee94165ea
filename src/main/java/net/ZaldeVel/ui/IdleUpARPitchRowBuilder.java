/*
 * Lays out a spacer, the throttle slider idleUpARPitch, a spacer, the elevator slider idleUpARNick
 * and a closing spacer side by side, both as PercentageSlider controls.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUpARPitchRowBuilder extends PanelBuilder {
	/**
	 * The parent panel, which the control builders follow upward to find the messages.
	 */
	IdleUpARPanelBuilder owner;

	IdleUpARPitchRowBuilder(IdleUpARPanelBuilder owner) {
		super();
		this.owner = owner;
		childLayoutHorizontal();

		panel(new IdleUpARLeadSpacer(this));
		control(new IdleUpARPitchControlBuilder(this, "idleUpARPitch", "PercentageSlider"));
		panel(new IdleUpARMidSpacer(this));
		control(new IdleUpARNickControlBuilder(this, "idleUpARNick", "PercentageSlider"));
		panel(new IdleUpARTailSpacer(this));
	}

}

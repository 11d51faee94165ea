/*
 * Lays out a spacer, the throttle slider idleUp2Pitch, a spacer, the elevator slider idleUp2Nick
 * and a closing spacer, all side by side; both sliders are PercentageSlider controls.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUp2PitchRowBuilder extends PanelBuilder {

	/**
	 * The parent panel, which the control builders follow upward to find the messages.
	 */
	IdleUp2PanelBuilder owner;

	IdleUp2PitchRowBuilder(IdleUp2PanelBuilder owner) {
		super();
		this.owner = owner;
		childLayoutHorizontal();

		panel(new IdleUp2LeadSpacer(this));
		control(new IdleUp2PitchControlBuilder(this, "idleUp2Pitch", "PercentageSlider"));
		panel(new IdleUp2MidSpacer(this));
		control(new IdleUp2NickControlBuilder(this, "idleUp2Nick", "PercentageSlider"));
		panel(new IdleUp2TailSpacer(this));
	}
}

/*
 * Lays out one row horizontally: spacer, rudder slider idleUp1Yaw, spacer, aileron slider
 * idleUp1Roll, spacer, with both sliders of type PercentageSlider.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUp1RowPanelBuilder extends PanelBuilder{

	/**
	 * The tab builder through which the control builders reach the trim window's messages.
	 */
	TrimTabPanelBuilder owner;

	IdleUp1RowPanelBuilder(TrimTabPanelBuilder owner) {
		super();
		this.owner = owner;

		childLayoutHorizontal();
		panel(new IdleUp1LeadSpacer(this));
		control(new IdleUp1RudderControlBuilder(this, "idleUp1Yaw", "PercentageSlider"));

		panel(new IdleUp1MidSpacer(this));
		control(new IdleUp1AileronControlBuilder(this, "idleUp1Roll", "PercentageSlider"));
		panel(new IdleUp1TailSpacer(this));
	}
}

/*
 * Stacks the second idle-up tab's pitch row above its yaw row; the owner tab links the panel
 * upward.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUp2PanelBuilder extends PanelBuilder {

	IdleUp2TabBuilder owner;

	IdleUp2PanelBuilder(IdleUp2TabBuilder owner) {
		super();
		this.owner = owner;
		childLayoutVertical();

		panel(new IdleUp2PitchRowBuilder(this));
		panel(new IdleUp2YawRowBuilder(this));
	}
}

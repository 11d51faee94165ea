/*
 * Stacks the AR idle-up tab's pitch row above its yaw row; the owner tab links the panel upward.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class IdleUpARPanelBuilder extends PanelBuilder {

	IdleUpARTabBuilder owner;

	IdleUpARPanelBuilder(IdleUpARTabBuilder owner) {
		super();
		this.owner = owner;
		childLayoutVertical();

		panel(new IdleUpARPitchRowBuilder(this));
		panel(new IdleUpARYawRowBuilder(this));
	}
}

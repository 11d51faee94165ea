/*
 * Empty panel, 20 scaled pixels wide, closing the yaw row after its sliders.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IdleUpARYawTailSpacer extends PanelBuilder{
	IdleUpARYawTailSpacer(IdleUpARYawRowBuilder row) {
		width(20 * Simulator.scale + "px");
	}
}

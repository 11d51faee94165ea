/*
 * Empty panel, 20 scaled pixels wide, between the yaw row's two sliders.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IdleUpARYawMidSpacer extends PanelBuilder {

	IdleUpARYawMidSpacer(IdleUpARYawRowBuilder row) {
		width(20 * Simulator.scale + "px");
	}
}

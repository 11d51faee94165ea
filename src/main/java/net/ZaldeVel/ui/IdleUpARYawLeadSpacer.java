/*
 * Empty panel leaving 20 scaled pixels before the yaw row's first slider.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IdleUpARYawLeadSpacer extends PanelBuilder{

	IdleUpARYawLeadSpacer(IdleUpARYawRowBuilder row) {
		width(20 * Simulator.scale + "px");
	}
}

/*
 * Empty panel, 20 scaled pixels wide, closing the yaw row after its sliders.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IdleUp2YawTailSpacer extends PanelBuilder {

	IdleUp2YawTailSpacer(IdleUp2YawRowBuilder row) {
		width(20 * Simulator.scale + "px");
	}
}

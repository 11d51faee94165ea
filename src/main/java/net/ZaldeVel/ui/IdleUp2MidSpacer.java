/*
 * Empty panel, 20 scaled pixels wide, between the pitch row's sliders.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IdleUp2MidSpacer extends PanelBuilder{

	IdleUp2MidSpacer(IdleUp2PitchRowBuilder row) {
		width(20 * Simulator.scale + "px");
	}
}

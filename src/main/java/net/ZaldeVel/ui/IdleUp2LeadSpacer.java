/*
 * Empty panel leaving 20 scaled pixels before the pitch row's first slider.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IdleUp2LeadSpacer extends PanelBuilder {

	IdleUp2LeadSpacer(IdleUp2PitchRowBuilder row) {
		width(20 * Simulator.scale + "px");
	}
}

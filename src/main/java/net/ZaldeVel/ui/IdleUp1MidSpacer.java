/*
 * Empty panel, 20 scaled pixels wide, between the row's two sliders.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IdleUp1MidSpacer extends PanelBuilder{
	IdleUp1MidSpacer(IdleUp1RowPanelBuilder row) {
		width(20 * Simulator.scale + "px");
	}
}

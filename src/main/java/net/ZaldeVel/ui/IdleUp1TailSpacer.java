/*
 * Empty panel, 20 scaled pixels wide, closing the row after its second slider.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class IdleUp1TailSpacer extends PanelBuilder{

	IdleUp1TailSpacer(IdleUp1RowPanelBuilder row) {
		width(20 * Simulator.scale + "px");
	}
}

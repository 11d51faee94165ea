/*
 * Cancel button for the transparency popup, 47% wide so that it and the OK button, each with 5
 * scaled pixels of margin per side, share one row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CancelButtonWideBuilder extends ButtonBuilder {

	CancelButtonWideBuilder(ButtonRowBuilder row, String id, String label) {
		
		super(id, label);
		
		width("47%");
		height(22 * Simulator.scale + "px");
		marginRight(5 * Simulator.scale + "px");
		marginLeft(5 * Simulator.scale + "px");
	}
}

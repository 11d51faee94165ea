/*
 * OK button for the transparency popup, 47% wide; unlike the load dialog's buttons it is
 * focusable, and it is the element the popup passes to scheduleFocus.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class OkButtonWideBuilder extends ButtonBuilder {

	OkButtonWideBuilder(ButtonRowBuilder row, String id, String label) {
		
		super(id, label);
		
		width("47%");
		height(22 * Simulator.scale + "px");
		marginRight(5 * Simulator.scale + "px");
		marginLeft(5 * Simulator.scale + "px");
		
		focusable(true);
	}
}

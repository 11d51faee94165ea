/*
 * Focusable button with the same size and margins as the other CG buttons: 30% wide, 22 pixels
 * times scale high, 5 scaled pixels each side.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CgOkSaveButtonBuilder extends ButtonBuilder {
	CgOkSaveButtonBuilder(CgButtonRowBuilder rowBuilder, String id, String text) {
		super(id, text);

		this.width("30%");
		this.height(22 * Simulator.scale + "px");
		this.marginLeft(5 * Simulator.scale + "px");
		this.marginRight(5 * Simulator.scale + "px");
		this.focusable(true);
	}
}

/*
 * Configures the focusable OK button, 22 scaled pixels high; its "*" width lets it share the row's
 * leftover width with Cancel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class OkButtonBuilder2 extends ButtonBuilder {

	OkButtonBuilder2(ButtonRowBuilder parent, String id, String text) {
		super(id, text);
		width("*");
		height(22 * Simulator.scale + "px");
		focusable(true);
	}
}

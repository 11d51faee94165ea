/*
 * Builds the close button of the non-training button row under the cancel id, with width "*" like
 * the start button beside it and the 22-unit row height.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class CloseButtonBuilder2 extends ButtonBuilder {
	CloseButtonBuilder2(StartButtonsPanelBuilder2 parent, String id, String label) {
		super(id, label);
		
		width("*");
		height(22*Simulator.scale+"px");
	}
}

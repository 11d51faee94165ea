/*
 * Builds the start button used outside training, which carries the OK id; its width "*" matches
 * the close button beside it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class StartButtonBuilder2 extends ButtonBuilder {
	StartButtonBuilder2(StartButtonsPanelBuilder2 parent, String id, String label) {
		super(id, label);
		
		width("*");
		height(22*Simulator.scale+"px");
		width("*");
		
	}
}

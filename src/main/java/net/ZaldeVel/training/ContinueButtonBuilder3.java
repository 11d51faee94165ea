/*
 * Builds the continue button of the training row under the OK id, the only shown button set
 * focusable, which is the id the popup schedules focus to.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class ContinueButtonBuilder3 extends ButtonBuilder {
	ContinueButtonBuilder3(TrainingButtonsPanelBuilder2 parent, String id, String label) {
		super(id, label);
		focusable(true);
		
		width("*");
		height(22*Simulator.scale+"px");
		
	}
}

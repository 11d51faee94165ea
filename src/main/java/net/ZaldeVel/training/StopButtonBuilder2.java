/*
 * Builds the stop button of the training row under the cancel id, whose click stops the popup
 * through onCancel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;

import net.ZaldeVel.menu.Simulator;

final class StopButtonBuilder2 extends ButtonBuilder {
	StopButtonBuilder2(TrainingButtonsPanelBuilder2 parent, String id, String label) {
		super(id, label);
		
		width("*");
		height(22*Simulator.scale+"px");
	}
}

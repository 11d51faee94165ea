/*
 * Builds a fill-width button 22 times scale tall; unlike continue, it does not set focusable.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class StopTrainingButton5 extends ButtonBuilder {

	StopTrainingButton5(ContinueButtonsPanel parent, String id, String label) {
		super(id, label);
		
		width("*");
		height(22*Simulator.scale+"px");
	}

}

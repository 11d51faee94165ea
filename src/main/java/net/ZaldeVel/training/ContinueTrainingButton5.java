/*
 * Builds a focusable, fill-width button 22 times scale tall; NoPitchPopup schedules focus on it by
 * its id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ContinueTrainingButton5 extends ButtonBuilder {

	ContinueTrainingButton5(ContinueButtonsPanel parent, String id, String label) {
		super(id, label);
		
		width("*");
		height(22*Simulator.scale+"px");
		
		focusable(true);
	}

}

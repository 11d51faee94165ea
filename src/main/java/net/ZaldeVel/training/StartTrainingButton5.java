package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Start button; it is focusable because the popup moves focus to "loopBackButtonOk" when opened.
 */
final class StartTrainingButton5 extends ButtonBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	StartTrainingButton5(LoopBackButtonRowPanel parent, String id, String label) {

		// invoke superclass constructor
		super(id, label);

		// specify properties of this button
		this.width("*");
		// Width "*" shares the remaining row width with the other button.
		this.height(22 * Simulator.scale + "px");
		this.focusable(true);
	}

}

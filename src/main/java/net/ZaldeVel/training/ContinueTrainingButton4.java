package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Continue button; focusable because the popup moves focus to "loopBackButtonOk".
 */
final class ContinueTrainingButton4 extends ButtonBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	ContinueTrainingButton4(ContinueTrainingPanel parent, String id, String label) {

		// invoke superclass constructor
		super(id, label);

		// specify properties of this button
		this.width("*");
		// Height matches the other controls; width "*" shares the row.
		this.height(22 * Simulator.scale + "px");
		this.focusable(true);
	}

}

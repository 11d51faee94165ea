package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Stop button with the Cancel id, so it triggers the listener's onCancel.
 */
final class StopTrainingButton4 extends ButtonBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	StopTrainingButton4(ContinueTrainingPanel parent, String id, String label) {

		// invoke superclass constructor
		super(id, label);

		// specify properties of this button
		this.width("*");
		// Height matches the other controls; width "*" shares the row.
		this.height(22 * Simulator.scale + "px");
	}

}

package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Close button with id "loopBackButtonCancel"; it shares the row width through "*".
 */
final class CloseButton5 extends ButtonBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	CloseButton5(LoopBackButtonRowPanel parent, String id, String label) {

		// invoke superclass constructor
		super(id, label);

		// specify properties of this button
		this.width("*");
		// Height matches the other 22 px controls scaled by Simulator.scale.
		this.height(22 * Simulator.scale + "px");
	}

}

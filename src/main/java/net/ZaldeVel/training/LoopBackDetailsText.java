package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * Description text in the header bar, looked up through the window to the popup's bundle.
 */
final class LoopBackDetailsText extends TextBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param parent panel containing this text control
	 */
	LoopBackDetailsText(LoopBackDetailsPanel parent) {

		// invoke superclass constructor
		super();

		// specify style for this text
		this.style("helixtext");

		// specify text for this text control
		this.text(parent.parent.window.popup.bundle.getString("loopBackDetails"));
	}

}

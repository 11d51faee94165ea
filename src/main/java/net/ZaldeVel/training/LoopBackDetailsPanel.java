package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Styled header bar holding the description text; parent is kept so the text can reach the popup's
 * bundle.
 */
final class LoopBackDetailsPanel extends PanelBuilder {

	/* ***** INSTANCE ATTRIBUTES ********************************************* */

	/**
	 * Reference to panel containing this panel.
	 */
	LoopBackPanel parent;

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param parent panel containing this panel
	 */
	LoopBackDetailsPanel(LoopBackPanel parent) {

		// invoke superclass constructor
		super();

		// remember panel containing this panel
		this.parent = parent;

		// specify style for this panel
		this.style("helixbar");

		// define panel subcomponents
		this.text(new LoopBackDetailsText(this));
	}

}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Fixed 8 px gap scaled by Simulator.scale between the resume buttons.
 */
final class ContinueSpacerPanel extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Creates a new instance of this class.
	 *
	 * @param parent parent panel
	 */
	ContinueSpacerPanel(ContinueTrainingPanel parent) {

		// invoke superclass constructor
		super();

		// specify properties of spacer panel
		this.width(8 * Simulator.scale + "px");
	}

}

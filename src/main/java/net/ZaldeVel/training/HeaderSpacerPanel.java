package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Gap of 6 px scaled by Simulator.scale below the header bar.
 */
final class HeaderSpacerPanel extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Creates a new instance of this class.
	 *
	 * @param parent panel containing this spacer panel
	 */
	HeaderSpacerPanel(LoopBackPanel parent) {

		// invoke superclass constructor
		super();

		// specify layout of spacer panel
		this.childLayoutCenter();
		// The scaled height keeps this gap in proportion to the rows around it.
		this.height(6 * Simulator.scale + "px");

	}

}

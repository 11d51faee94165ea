package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Larger gap of 16 px scaled by Simulator.scale above the button row.
 */
final class LargeSpacerPanel2 extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Creates a new instance of this class.
	 *
	 * @param parent panel containing this spacer panel
	 */
	LargeSpacerPanel2(LoopBackPanel parent) {

		// invoke superclass constructor
		super();

		// specify layout of spacer panel
		this.childLayoutCenter();
		// The scaled height keeps this gap in proportion to the rows around it.
		this.height(16 * Simulator.scale + "px");
	}

}

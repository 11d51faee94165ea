package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Vertical gap between rows in the lasso content panel.
 */
final class DetailsSpacerPanel2 extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Creates a new instance of this class.
	 *
	 * @param parent panel containing this spacer panel
	 */
	DetailsSpacerPanel2(LassoContentPanelBuilder parent) {

		// invoke superclass constructor
		super();

		// specify layout of spacer panel
		this.childLayoutCenter();
		// Gap of 6 px scaled by Simulator.scale; it must scale with the rows or the spacing
		// drifts.
		this.height(6 * Simulator.scale + "px");
	}

}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Gap of 6 px scaled by Simulator.scale inside the details window content.
 */
final class HookSpacerPanel extends PanelBuilder {

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Creates a new instance of this class.
	 *
	 * @param parent panel containing this spacer panel
	 */
	HookSpacerPanel(DetailsWindowContent parent) {

		// invoke superclass constructor
		super();

		// specify layout of spacer panel
		this.childLayoutCenter();
		// The scaled height keeps this gap in proportion to the rows around it.
		this.height(6 * Simulator.scale + "px");
	}

}

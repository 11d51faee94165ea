package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Left cell of the no acceleration row; owner is kept so the label can reach the popup's bundle.
 */
final class NoAccelerationLabelCell extends PanelBuilder {

	/* ***** INSTANCE ATTRIBUTES ********************************************* */

	/**
	 * Reference to panel containing this panel.
	 */
	NoAccelerationRowPanel owner;

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param owner panel containing this panel
	 */
	NoAccelerationLabelCell(NoAccelerationRowPanel owner) {

		// invoke superclass constructor
		super();

		// remember panel containing this panel
		this.owner = owner;

		// specify size and layout of this panel
		this.width("50%");
		// Padding is scaled by Simulator.scale so the label inset grows with the rest of
		// the layout.
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.paddingRight(10 * Simulator.scale + "px");

		// define panel subcomponents
		this.text(new NoAccelerationLabel(this));
	}

}

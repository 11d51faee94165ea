package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Row pairing the no acceleration label with its check box, half the width each.
 */
final class NoAccelerationRowPanel extends PanelBuilder {

	/* ***** INSTANCE ATTRIBUTES ********************************************* */

	/**
	 * Reference to panel containing this panel.
	 */
	LoopBackPanel owner;

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param owner panel containing this panel
	 */
	NoAccelerationRowPanel(LoopBackPanel owner) {

		// invoke superclass constructor
		super();

		// remember panel containing this panel
		this.owner = owner;

		// specify layout of child panels
		this.childLayoutHorizontal();

		// specify properties of this panel
		this.height(22 * Simulator.scale + "px");

		// define panel subcomponents
		this.panel(new NoAccelerationLabelCell(this));
		// Label first, so the check box sits on the right.
		this.panel(new NoAccelerationCheckBoxColumn(this));
	}

}

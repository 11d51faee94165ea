package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Row pairing the rewind duration label with its drop down, half the width each.
 */
final class RewindRowPanel extends PanelBuilder {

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
	RewindRowPanel(LoopBackPanel owner) {

		// invoke superclass constructor
		super();

		// remember panel containing this panel
		this.owner = owner;

		// specify layout of child panels
		this.childLayoutHorizontal();

		// specify properties of this panel
		this.height(22 * Simulator.scale + "px");

		// define panel subcomponents
		this.panel(new RewindLabelCell(this));
		// Label first, so it sits left of the drop down in the horizontal layout.
		this.panel(new RewindDropDownColumn(this));
	}

}

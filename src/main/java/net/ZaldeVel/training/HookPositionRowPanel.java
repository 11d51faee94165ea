package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Row pairing the hook position label with its drop down, each taking half the width.
 */
final class HookPositionRowPanel extends PanelBuilder {

	/* ***** INSTANCE ATTRIBUTES ********************************************* */

	/**
	 * Reference to panel containing this panel.
	 */
	LassoContentPanelBuilder owner;

	/* ***** INSTANCE METHODS ************************************************ */

	/**
	 * Create an instance of this class.
	 *
	 * @param owner panel containing this panel
	 */
	HookPositionRowPanel(LassoContentPanelBuilder owner) {

		// invoke superclass constructor
		super();

		// remember panel containing this panel
		this.owner = owner;

		// specify layout of child panels
		this.childLayoutHorizontal();

		// specify properties of this panel
		this.height(22 * Simulator.scale + "px");

		// define panel subcomponents
		this.panel(new HookPositionLabelCell(this));
		// Label cell is added first, so the label sits left and the drop down right in the
		// horizontal layout.
		this.panel(new HookPositionDropDownColumn(this));
	}

}

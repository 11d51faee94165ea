package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * Square checkbox of 20 scaled pixels, right-aligned in its panel.
 */
final class FpvCheckBoxBuilder extends CheckboxBuilder {

	/**
	 * Creates and initializes the CheckBoxBuilder object
	 * 
	 * @param checkBoxFpvPanel
	 *            Place where the element will be located
	 * @param id
	 *            The ID for the control
	 */
	FpvCheckBoxBuilder(FpvCheckBoxPanel checkBoxFpvPanel, String id) {
		super(id);
		// Right allignment.
		alignRight();
		// Check box height.
		height(20 * Simulator.scale + "px");
		// Check box width.
		width(20 * Simulator.scale + "px");
	}

}

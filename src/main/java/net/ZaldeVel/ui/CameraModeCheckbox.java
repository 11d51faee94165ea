package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

/**
 * The Class CameraModeCheckbox.
 */
final class CameraModeCheckbox extends CheckboxBuilder
{

	/**
	 * Instantiates a new camera mode checkbox.
	 *
	 * @param parent the parent
	 * @param id the id
	 */
	CameraModeCheckbox(final CameraModeCheckboxPanel parent, final String id) {
		// A square box, 20 units wide and high; with a factor of 2 it is 40px by 40px.
		super(id);
		alignRight();
		height(20 * Simulator.scale + "px");
		width(20 * Simulator.scale + "px");
	}
	

	
}

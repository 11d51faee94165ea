/*
 * Builds the checkbox that opens a failure row: left-aligned, not focusable, and a 20-unit square
 * scaled by Simulator.scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class FailureCheckboxBuilder extends CheckboxBuilder
{
	FailureCheckboxBuilder(FailureCheckboxCellPanel owner, String id)
	{
		super(id);
		this.alignLeft();
		this.width(20 * Simulator.scale + "px");
		this.height(20 * Simulator.scale + "px");
		this.focusable(false);
	}
}

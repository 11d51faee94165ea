/*
 * Builds the checkbox for the right-hand cell of a row: right-aligned, not focusable, and a square
 * of 20 units scaled by Simulator.scale, so 40 by 40 when scale is 2.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class ActiveCheckboxBuilder extends CheckboxBuilder
{
	ActiveCheckboxBuilder(ActiveCheckboxCellPanel owner, String id)
	{
		super(id);
		this.alignRight();
		this.width(20 * Simulator.scale + "px");
		this.height(20 * Simulator.scale + "px");
		this.focusable(false);
	}
}

/*
 * Builds the right half of the number row: a 50% wide cell that stacks the number drop-down
 * vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class NumberDropCell extends PanelBuilder
{
	NumberDropCell(NumberRow parent0)
	{
		super();
		width("50%");
		childLayoutVertical();
		control(new NumberDropDown(this, "dropDownNumber"));
	}
}

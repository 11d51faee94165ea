/*
 * Builds the right half of the size row: a 50% wide cell stacking the size drop-down vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SizeDropCell extends PanelBuilder
{
	SizeDropCell(SizeRow parent0)
	{
		super();
		width("50%");
		childLayoutVertical();
		control(new SizeDropDown(this, "dropDownSize"));
	}
}

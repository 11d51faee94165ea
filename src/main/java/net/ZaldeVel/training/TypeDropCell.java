/*
 * Builds the right half of the type row: a 50% wide cell stacking the type drop-down vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TypeDropCell extends PanelBuilder
{
	TypeDropCell(TypeRow parent0)
	{
		super();
		width("50%");
		childLayoutVertical();
		control(new TypeDropDown(this, "dropDownType"));
	}
}

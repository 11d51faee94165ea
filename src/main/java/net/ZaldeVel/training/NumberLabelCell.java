/*
 * Builds the left half of the number row: a 50% wide cell with scaled side padding holding the
 * caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class NumberLabelCell extends PanelBuilder
{
	NumberRow parent;

	NumberLabelCell(NumberRow parent0)
	{
		super();
		// Set before NumberLabel is built, since the label reads it.
		parent = parent0;
		width("50%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		text(new NumberLabel(this));
	}
}

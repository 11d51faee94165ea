/*
 * Builds the left half of the size row: a 50% wide cell with scaled side padding holding the
 * caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SizeLabelCell extends PanelBuilder
{
	SizeRow parent;

	SizeLabelCell(SizeRow parent0)
	{
		super();
		// Set before SizeLabel is built, since the label reads it.
		parent = parent0;
		width("50%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		text(new SizeLabel(this));
	}
}

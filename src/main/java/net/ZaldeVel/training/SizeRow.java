/*
 * Places the size caption cell and the drop-down cell side by side in one row that is 22 scaled
 * pixels high.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class SizeRow extends PanelBuilder
{
	FlightPathWindowContentPanel parent;

	SizeRow(FlightPathWindowContentPanel parent0)
	{
		super();
		// Set before the cells are built, because the label reads parent.parent.
		parent = parent0;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new SizeLabelCell(this));
		panel(new SizeDropCell(this));
	}
}

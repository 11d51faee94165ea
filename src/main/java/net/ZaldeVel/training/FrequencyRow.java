/*
 * Lays out the label cell and the drop-down cell side by side in one row, at a scaled height of 22
 * pixels.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FrequencyRow extends PanelBuilder
{
	FlightPathWindowContentPanel parent;

	FrequencyRow(FlightPathWindowContentPanel parent0)
	{
		super();
		// Must be set before the cells are built, since the label reaches the window through
		// parent.parent.
		parent = parent0;
		childLayoutHorizontal();
		height(22 * Simulator.scale + "px");
		panel(new FrequencyLabelCell(this));
		panel(new FrequencyDropCell(this));
	}
}

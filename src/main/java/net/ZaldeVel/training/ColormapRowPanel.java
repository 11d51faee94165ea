/*
 * Builds one horizontal row 22 scaled units tall, with the label cell on the left and the colormap
 * drop-down cell on the right.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ColormapRowPanel extends PanelBuilder
{
	FlightPathWindowContentPanel parent;

	ColormapRowPanel(FlightPathWindowContentPanel owner)
	{
		super();
		// Stored before the cells are built, since the label text reaches the bundle through it.
		this.parent = owner;

		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new ColormapLabelCellPanel(this));
		this.panel(new ColormapDropDownCellPanel(this));
	}
}

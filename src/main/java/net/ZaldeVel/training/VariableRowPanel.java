/*
 * Builds one horizontal row 22 scaled units tall, with the label cell on the left and the variable
 * drop-down cell on the right.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class VariableRowPanel extends PanelBuilder
{
	FlightPathWindowContentPanel parent;

	VariableRowPanel(FlightPathWindowContentPanel owner)
	{
		super();
		// Stored before the cells are built, since the label text reaches the bundle through it.
		this.parent = owner;

		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new VariableLabelCellPanel(this));
		this.panel(new VariableDropDownCellPanel(this));
	}
}

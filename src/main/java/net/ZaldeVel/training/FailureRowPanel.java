/*
 * Builds a row 22 scaled units tall, checkbox cell first and label cell second. The 13% and 80%
 * widths leave 7% of the row unused.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FailureRowPanel extends PanelBuilder
{
	FailureWindowContent parent;

	FailureRowPanel(FailureWindowContent parent)
	{
		super();
		// Stored before the cells are built, since the label text reaches the strings through it.
		this.parent = parent;
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new FailureCheckboxCellPanel(this));
		this.panel(new FailureLabelCellPanel(this));
	}
}

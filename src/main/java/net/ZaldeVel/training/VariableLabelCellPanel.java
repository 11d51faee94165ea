/*
 * Builds the half-width left cell of the variable row, with scaled padding on both sides, holding
 * the label text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class VariableLabelCellPanel extends PanelBuilder
{
	VariableRowPanel parent;

	VariableLabelCellPanel(VariableRowPanel owner)
	{
		super();
		// Set before the text is built, because the text builder reads this field in its own
		// constructor.
		this.parent = owner;

		this.width("50%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.paddingRight(10 * Simulator.scale + "px");
		this.text(new VariableLabelText(this));
	}
}

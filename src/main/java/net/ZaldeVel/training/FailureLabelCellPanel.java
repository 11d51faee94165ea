/*
 * Builds the 80% cell to the right of the checkbox, with scaled padding on both sides, holding the
 * failure label text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FailureLabelCellPanel extends PanelBuilder
{
	FailureRowPanel parent;

	FailureLabelCellPanel(FailureRowPanel parent)
	{
		super();
		// Set first so that the text builder, created at the end of this constructor, can walk up
		// from it.
		this.parent = parent;
		this.width("80%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.paddingRight(10 * Simulator.scale + "px");
		this.text(new FailureLabelText(this));
	}
}

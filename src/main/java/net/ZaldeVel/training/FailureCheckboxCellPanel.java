/*
 * Builds a narrow cell, 13% of the row, with 10 scaled units of padding on each side. It holds the
 * checkbox with id "checkBoxFailureActivation".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class FailureCheckboxCellPanel extends PanelBuilder
{
	FailureCheckboxCellPanel(FailureRowPanel owner)
	{
		this.width("13%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.paddingRight(10 * Simulator.scale + "px");
		this.control(new FailureCheckboxBuilder(this, "checkBoxFailureActivation"));
	}
}

/*
 * Holds the cyclic roll label in the 50% label column of the roll row, with 10 scaled pixels of
 * padding on each side.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverRollLabelCellBuilder extends PanelBuilder {

	HoverRollRowBuilder rollRow;

	HoverRollLabelCellBuilder(final HoverRollRowBuilder rollRow) {
		super();
		this.rollRow = rollRow;
		this.width("50%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.text(new HoverRollLabelTextBuilder(this));
	}
}

/*
 * Builds the roll row, 22 scaled pixels high, from the 50% label cell and the Me cell, with a
 * third panel from RollHelixRowBuilder in the last position.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverRollRowBuilder extends PanelBuilder {

	HoverSettingsColumnBuilder column;
	
	HoverRollRowBuilder(final HoverSettingsColumnBuilder column) {
		super();
		this.column = column;
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new HoverRollLabelCellBuilder(this));
		this.panel(new HoverRollMeCellBuilder(this));
		this.panel(new RollHelixRowBuilder(this));
	}
}

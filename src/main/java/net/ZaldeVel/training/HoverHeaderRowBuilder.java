/*
 * Builds the column header row. A blank 50% cell sits over the labels, then two 25% cells titled
 * Me and program name sit above the two checkbox columns.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverHeaderRowBuilder extends PanelBuilder {

	HoverSettingsColumnBuilder column;
	
	HoverHeaderRowBuilder(final HoverSettingsColumnBuilder column) {
		super();
		this.column = column;
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new HoverHeaderEmptyCellBuilder(this));
		this.panel(new HoverMeCellBuilder(this));
		this.panel(new HoverProgNameCellBuilder(this));
	}
}

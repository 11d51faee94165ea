/*
 * Builds the pitch row, 22 scaled pixels high, with the label, Me and Helix cells laid out left to
 * right at 50%, 25% and 25% of the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverPitchRowBuilder extends PanelBuilder {

	/**
	 * Read by the label text builder on its way to the bundle.
	 */
	HoverSettingsColumnBuilder column;
	
	HoverPitchRowBuilder(final HoverSettingsColumnBuilder column) {
		super();
		this.column = column;
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new HoverPitchLabelCellBuilder(this));
		this.panel(new HoverPitchMeCellBuilder(this));
		this.panel(new HoverPitchHelixCellBuilder(this));
	}
}

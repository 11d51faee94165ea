/*
 * Builds the rudder row, which is the last row of the settings column and is 22 scaled pixels
 * high, with label, Me and Helix cells at 50%, 25% and 25% of the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverRudderRowBuilder extends PanelBuilder {

	HoverSettingsColumnBuilder column;
	
	HoverRudderRowBuilder(final HoverSettingsColumnBuilder column) {
		super();
		this.column = column;
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new HoverRudderLabelCellBuilder(this));
		this.panel(new HoverRudderMeCellBuilder(this));
		this.panel(new HoverRudderHelixCellBuilder(this));
	}
}

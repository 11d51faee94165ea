/*
 * Holds the rudder label in the 50% label column of the rudder row. The field is named headerRow
 * but holds that rudder row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverRudderLabelCellBuilder extends PanelBuilder {

	HoverRudderRowBuilder headerRow;
	
	HoverRudderLabelCellBuilder(final HoverRudderRowBuilder headerRow) {
		super();
		this.headerRow = headerRow;
		this.width("50%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.text(new HoverRudderLabelTextBuilder(this));
	}
}

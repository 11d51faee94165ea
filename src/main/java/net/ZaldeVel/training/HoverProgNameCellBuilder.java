/*
 * Holds the program-name header in the 25% cell above the Helix checkboxes, with 10 scaled pixels
 * of padding on each side.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverProgNameCellBuilder extends PanelBuilder {

	HoverHeaderRowBuilder headerRow;

	HoverProgNameCellBuilder(final HoverHeaderRowBuilder headerRow) {
		super();
		this.headerRow = headerRow;
		this.width("25%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.text(new HoverProgNameTextBuilder(this));
	}
}

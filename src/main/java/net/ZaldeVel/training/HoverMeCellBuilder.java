/*
 * Holds the Me header text in a 25% wide cell with 10 scaled pixels of padding on each side,
 * matching the Me checkbox cells below.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverMeCellBuilder extends PanelBuilder {

	/**
	 * Kept so that the text builder can reach the bundle.
	 */
	HoverHeaderRowBuilder headerRow;
	
	HoverMeCellBuilder(final HoverHeaderRowBuilder headerRow) {
		super();
		this.headerRow = headerRow;
		this.width("25%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.text(new HoverMeTextBuilder(this));
	}
}

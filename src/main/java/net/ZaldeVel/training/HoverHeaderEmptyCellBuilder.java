/*
 * Fills the 50% label column of the header row with an empty text, so the Me and program-name
 * headers line up over their checkbox columns.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverHeaderEmptyCellBuilder extends PanelBuilder {

	HoverHeaderEmptyCellBuilder(final HoverHeaderRowBuilder headerRow) {
		super();
		this.width("50%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.text(new HoverHeaderEmptyTextBuilder(this));
	}
}

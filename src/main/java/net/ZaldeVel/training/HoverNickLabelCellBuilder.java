/*
 * Holds the cyclic nick label in the 50% label column of the nick row, with 10 scaled pixels of
 * padding on each side.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverNickLabelCellBuilder extends PanelBuilder {
	
	HoverNickRowBuilder nickRow;

	HoverNickLabelCellBuilder(final HoverNickRowBuilder nickRow) {
		super();
		this.nickRow = nickRow;
		this.width("50%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.text(new HoverNickLabelTextBuilder(this));
	}
}

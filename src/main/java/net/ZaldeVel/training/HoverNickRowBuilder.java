/*
 * Builds the nick row, 22 scaled pixels high, from a 50% label cell followed by the Me and Helix
 * checkbox cells at 25% each, which together fill the whole width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverNickRowBuilder extends PanelBuilder {

	HoverSettingsColumnBuilder column;
	
	HoverNickRowBuilder(final HoverSettingsColumnBuilder column) {
		super();
		this.column = column;
		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new HoverNickLabelCellBuilder(this));
		this.panel(new HoverNickMeCellBuilder(this));
		this.panel(new HoverNickHelixCellBuilder(this));
	}
}

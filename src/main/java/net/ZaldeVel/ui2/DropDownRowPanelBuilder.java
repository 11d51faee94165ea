/*
 * Row 22 scaled pixels tall, laid out left to right as filler, gap and drop-down cell; at scale 1
 * the widths sum to 190 + 10 + 200 = 400px.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class DropDownRowPanelBuilder extends PanelBuilder {
	DropDownRowPanelBuilder(final ServerContentPanelBuilder owner) {
		this.childLayoutHorizontal();
		this.height(22*Simulator.scale + "px");
		this.panel(new DropDownLeftPanelBuilder(this));
		this.panel(new DropDownGapPanelBuilder(this));
		this.panel(new DropDownCellPanelBuilder(this));
	}
}

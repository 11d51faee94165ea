/*
 * Adds a spacer 6 pixels high, multiplied by the scale, between the title bar and the header row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverTitleGapBuilder extends PanelBuilder {

	HoverTitleGapBuilder(final HoverSettingsColumnBuilder hoverSettingsColumnBuilder) {
		super();
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}

/*
 * Adds a spacer 6 pixels high, multiplied by the scale, between the header row and the pitch row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverHeaderGapBuilder extends PanelBuilder {

	HoverHeaderGapBuilder(final HoverSettingsColumnBuilder hoverSettingsColumnBuilder) {
		super();
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}

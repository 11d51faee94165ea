/*
 * Adds a spacer 6 pixels high, multiplied by the scale, between the nick row and the roll row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverNickGapBuilder extends PanelBuilder {

	HoverNickGapBuilder(final HoverSettingsColumnBuilder column) {
		super();
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}

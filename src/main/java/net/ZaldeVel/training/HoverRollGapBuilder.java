/*
 * Adds a spacer 6 pixels high, multiplied by the scale, between the roll row and the rudder row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverRollGapBuilder extends PanelBuilder {
	
	HoverRollGapBuilder(final HoverSettingsColumnBuilder column) {
		super();
		this.childLayoutCenter();
		this.height(6 * Simulator.scale + "px");
	}
}

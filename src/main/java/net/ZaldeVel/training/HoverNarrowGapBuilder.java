/*
 * Creates a horizontal spacer 8 pixels wide, multiplied by the scale.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverNarrowGapBuilder extends PanelBuilder {
	
	HoverNarrowGapBuilder(final AutorotationButtonsPanel panelContext) {
		super();
		this.width(8 * Simulator.scale + "px");
	}
}

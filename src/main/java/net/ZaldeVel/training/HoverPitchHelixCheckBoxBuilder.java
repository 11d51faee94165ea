/*
 * Builds the left-aligned, non-focusable pitch Helix checkbox, 20 by 20 pixels times the scale,
 * with the id chosen by its cell.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverPitchHelixCheckBoxBuilder extends CheckboxBuilder {

	HoverPitchHelixCheckBoxBuilder(final HoverPitchHelixCellBuilder cell, final String id) {
		super(id);
		alignLeft();
		this.width(20 * Simulator.scale + "px");
		this.height(20 * Simulator.scale + "px");
		focusable(false);
	}
}

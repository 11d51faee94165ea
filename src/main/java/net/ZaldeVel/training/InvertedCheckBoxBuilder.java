/*
 * Builds the right-aligned, non-focusable checkBoxInverted box at 20 by 20 units times
 * Simulator.scale, slightly smaller than its 22-unit row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class InvertedCheckBoxBuilder extends CheckboxBuilder {
	InvertedCheckBoxBuilder(InvertedCheckBoxPanelBuilder parent, String id) {
		super(id);
		alignRight();
		width(20*Simulator.scale+"px");
		height(20*Simulator.scale+"px");
		focusable(false);
	}
}

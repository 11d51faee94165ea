/*
 * Builds a right-aligned checkbox, 20 by 20 scaled pixels, under the id the caller passes in.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

/** Built the checkbox in activation row. */
final class ActiveCheckboxBuilder extends CheckboxBuilder {

	ActiveCheckboxBuilder(ActiveCheckboxPanelBuilder panelBuilder,
			final String id) {
		// The id is what the popup uses to find this control.
		super(id);
		alignRight();
		this.height(20 * Simulator.scale + "px");
		this.width(20 * Simulator.scale + "px");
	}
}

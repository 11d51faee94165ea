/*
 * Configures the right-aligned initial pause drop-down, 22 scaled pixels high and kept out of
 * keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.dropdown.builder.DropDownBuilder;

import net.ZaldeVel.menu.Simulator;

final class InitialPauseDropDownBuilder extends DropDownBuilder {

	InitialPauseDropDownBuilder(InitialPauseDropDownPanelBuilder parent,
			String id) {
		super(id);
		alignRight();
		set("displayItems", "7");
		focusable(false);
		height(22 * Simulator.scale + "px");
	}
}

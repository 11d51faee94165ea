/*
 * Left-aligned checkbox 20 by 20 px times Simulator.scale that cannot take keyboard focus.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.checkbox.builder.CheckboxBuilder;

import net.ZaldeVel.menu.Simulator;

final class RudderMeCheckboxBuilder extends CheckboxBuilder {
	RudderMeCheckboxBuilder(RudderMePanelBuilder panel, String name) {
		super(name);
		
		alignLeft();
		width(20 * Simulator.scale + "px");
		height(20 * Simulator.scale + "px");
		focusable(false);
	}
}

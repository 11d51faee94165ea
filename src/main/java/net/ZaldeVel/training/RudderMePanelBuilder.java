/*
 * Quarter-width horizontal panel with scaled side padding, holding the checkbox with id
 * checkBoxRudderMe.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class RudderMePanelBuilder extends PanelBuilder {
	RudderMePanelBuilder(ButtonRowBuilder2 row) {
		super();

		width("25%");
		childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		control(new RudderMeCheckboxBuilder(this, "checkBoxRudderMe"));
	}
}

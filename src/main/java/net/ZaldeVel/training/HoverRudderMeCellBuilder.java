/*
 * Places checkBoxRudderMe in the 25% Me column with scaled padding; the pair listener matches its
 * id exactly.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverRudderMeCellBuilder extends PanelBuilder {

	HoverRudderMeCellBuilder(final HoverRudderRowBuilder headerRow) {
		super();
		this.width("25%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.control(new HoverRudderMeCheckBoxBuilder(this, "checkBoxRudderMe"));
	}
}

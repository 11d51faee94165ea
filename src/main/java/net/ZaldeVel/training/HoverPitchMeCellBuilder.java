/*
 * Places checkBoxPitchMe in the 25% Me column with scaled side padding; the pair listener matches
 * its id.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverPitchMeCellBuilder extends PanelBuilder {

	HoverPitchMeCellBuilder(final HoverPitchRowBuilder pitchRow) {
		super();
		this.width("25%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.control(new HoverPitchMeCheckBoxBuilder(this, "checkBoxPitchMe"));
	}
}

/*
 * Places checkBoxNickMe in a padded 25% cell; the pair listener unchecks it whenever
 * checkBoxNickHelix is checked, and the reverse.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverNickMeCellBuilder extends PanelBuilder {

	HoverNickMeCellBuilder(final HoverNickRowBuilder nickRow) {
		super();
		this.width("25%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.control(new HoverNickMeCheckBoxBuilder(this, "checkBoxNickMe"));
	}
}

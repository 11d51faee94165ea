/*
 * Places the nick Helix checkbox in a padded 25% cell. Its id checkBoxNickHelix is the one the
 * pair listener uses to match it with checkBoxNickMe.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverNickHelixCellBuilder extends PanelBuilder {

	HoverNickHelixCellBuilder(final HoverNickRowBuilder nickRow) {
		super();
		this.width("25%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.control(new HoverNickHelixCheckBoxBuilder(this, "checkBoxNickHelix"));
	}
}

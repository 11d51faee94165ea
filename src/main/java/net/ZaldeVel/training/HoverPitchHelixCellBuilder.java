/*
 * Places checkBoxPitchHelix in the 25% Helix column. The pair listener keeps it opposite to
 * checkBoxPitchMe, so renaming either id breaks that link.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverPitchHelixCellBuilder extends PanelBuilder {

	HoverPitchHelixCellBuilder(final HoverPitchRowBuilder headerRow) {
		super();
		this.width("25%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.control(new HoverPitchHelixCheckBoxBuilder(this, "checkBoxPitchHelix"));
	}
}

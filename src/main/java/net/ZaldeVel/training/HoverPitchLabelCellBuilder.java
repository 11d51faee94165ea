/*
 * Holds the collective pitch label in the 50% label column of the pitch row, with 10 scaled pixels
 * of padding on each side.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class HoverPitchLabelCellBuilder extends PanelBuilder {

	HoverPitchRowBuilder pitchRow;
	
	HoverPitchLabelCellBuilder(final HoverPitchRowBuilder pitchRow) {
		super();
		this.pitchRow = pitchRow;
		this.width("50%");
		this.childLayoutHorizontal();
		paddingLeft(10 * Simulator.scale + "px");
		paddingRight(10 * Simulator.scale + "px");
		this.text(new HoverPitchLabelTextBuilder(this));
	}
}

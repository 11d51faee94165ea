/*
 * Builds the left 80% of the keep-ground-in-view row, padded on both sides by 10 times
 * Simulator.scale, and holds the caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class KeepGroundInViewLabelBuilder extends PanelBuilder {

	KeepGroundInViewRowBuilder row;


	KeepGroundInViewLabelBuilder(KeepGroundInViewRowBuilder parent) {
		// This must be assigned before the text builder is created, because that builder reads
		// row.owner.
		this.row = parent;
		
		width("80%");
		
		childLayoutHorizontal();
		
		paddingLeft(10*Simulator.scale + "px");
		paddingRight(10*Simulator.scale + "px");
		
		text(new KeepGroundInViewTextBuilder(this));
	}

	
}

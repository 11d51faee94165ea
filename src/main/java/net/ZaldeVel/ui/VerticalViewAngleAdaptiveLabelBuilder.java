/*
 * Builds the left 70% of the adaptive view angle row, padded on both sides by 10 times
 * Simulator.scale, and holds the caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class VerticalViewAngleAdaptiveLabelBuilder extends PanelBuilder {

	VerticalViewAngleAdaptiveRowBuilder row;


	VerticalViewAngleAdaptiveLabelBuilder(VerticalViewAngleAdaptiveRowBuilder parent) {
		// This must be assigned before the text builder is created, because that builder reads
		// row.owner.
		this.row = parent;
		
		width("70%");
		
		childLayoutHorizontal();
		
		paddingLeft(10*Simulator.scale + "px");
		paddingRight(10*Simulator.scale + "px");
		
		text(new VerticalViewAngleAdaptiveTextBuilder(this));
	}

	
}

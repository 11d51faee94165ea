/*
 * Builds the left 80% of the auto-zoom on/off row, padded on both sides by 10 times
 * Simulator.scale, and holds the row's caption.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AutoZoomOnOffLabelBuilder extends PanelBuilder {

	AutoZoomOnOffRowBuilder row;


	AutoZoomOnOffLabelBuilder(AutoZoomOnOffRowBuilder parent) {
		// This must be assigned before the text builder is created, because that builder reads
		// row.owner in its constructor.
		this.row = parent;
		
		width("80%");
		
		childLayoutHorizontal();
		
		paddingLeft(10*Simulator.scale + "px");
		paddingRight(10*Simulator.scale + "px");
		
		text(new AutoZoomOnOffTextBuilder(this));
	}

	
}

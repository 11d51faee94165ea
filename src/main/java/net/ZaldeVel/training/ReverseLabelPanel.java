/*
 * Builds the left half of the reverse row, a horizontal cell padded 10 × Simulator.scale pixels
 * per side, holding the caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReverseLabelPanel extends PanelBuilder {
	ReverseRowPanel parent; 
	
	ReverseLabelPanel(ReverseRowPanel reverseRow) {
		// This is set first because ReverseLabel climbs through this field.
		parent = reverseRow;	
		width("50%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new ReverseLabel(this));
	}
}

/*
 * Builds the left half of the inverted row: a horizontal cell padded 10 × Simulator.scale pixels
 * per side, holding the caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class InvertedLabelPanel extends PanelBuilder {
	InvertedRowPanel parent; 
	
	InvertedLabelPanel(InvertedRowPanel invertedRow) {
		// This is set first because InvertedLabel climbs through this field.
		parent = invertedRow;	
		width("50%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new InvertedLabel(this));
	}
}

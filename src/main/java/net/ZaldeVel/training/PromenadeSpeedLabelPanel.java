/*
 * Builds the left half of the speed row, a horizontal cell padded 10 × Simulator.scale pixels per
 * side, holding the caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PromenadeSpeedLabelPanel extends PanelBuilder {
	SpeedRowPanel parent; 
	
	PromenadeSpeedLabelPanel(SpeedRowPanel speedRow) {
		// This is set first because PromenadeSpeedLabel climbs through this field.
		parent = speedRow;	
		width("50%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new PromenadeSpeedLabel(this));
	}
}

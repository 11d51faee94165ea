/*
 * Builds the half-width, padded left cell of the pitch row holding its caption; parent is set
 * first for the caption's lookup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchLabelPanel extends PanelBuilder {
	PitchRowPanel parent; 
	
	PitchLabelPanel(PitchRowPanel pitchRow) {
		parent = pitchRow;
		width("50%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new CollectivePitchLabel(this));
	}
}

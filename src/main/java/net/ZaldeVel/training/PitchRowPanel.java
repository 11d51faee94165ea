/*
 * Lays out the pitch row left to right as a half-width caption and two quarter-width checkbox
 * cells, which together fill 50 + 25 + 25 = 100% of the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchRowPanel extends PanelBuilder {
	PromenadeLeftColumnBuilder parent; 
	
	PitchRowPanel(PromenadeLeftColumnBuilder leftColumn) {
		// This must be set before the label panel is created.
		parent = leftColumn;	
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		panel(new PitchLabelPanel(this));
		panel(new PitchMeCheckPanel(this));
		panel(new PitchHelixCheckPanel(this));
	}
}

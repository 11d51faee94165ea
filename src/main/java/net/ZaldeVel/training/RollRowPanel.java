/*
 * Lays out the roll row left to right as a half-width caption and two quarter-width checkbox
 * cells, which together fill 50 + 25 + 25 = 100% of the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollRowPanel extends PanelBuilder {
	PromenadeLeftColumnBuilder parent; 
	
	RollRowPanel(PromenadeLeftColumnBuilder leftColumn) {
		// This must be set before the label panel is created.
		parent = leftColumn;	
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		panel(new RollLabelPanel(this));
		panel(new RollMeCheckPanel(this));
		panel(new RollHelixCheckPanel(this));
	}
}

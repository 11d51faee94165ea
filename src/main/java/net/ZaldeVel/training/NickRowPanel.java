/*
 * Lays out the nick row left to right as a half-width caption and two quarter-width checkbox
 * cells, which together fill 50 + 25 + 25 = 100% of the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickRowPanel extends PanelBuilder {
	PromenadeLeftColumnBuilder parent; 
	
	NickRowPanel(PromenadeLeftColumnBuilder leftColumn) {
		// This must be set before the label panel is created.
		parent = leftColumn;		
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		panel(new NickLabelPanel(this));
		panel(new NickMeCheckPanel(this));
		panel(new NickHelixCheckPanel(this));
	}
}

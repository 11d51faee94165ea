/*
 * Builds a half-width horizontal cell, padded 10 × Simulator.scale pixels per side, holding the
 * height caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeightRowPanel extends PanelBuilder {
	PromenadeMainPanelBuilder parent; 
	
	HeightRowPanel(PromenadeMainPanelBuilder mainPanel) {
		// This is stored before the label is built because HeightLabel reads it.
		parent = mainPanel;	
		width("50%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new HeightLabel(this));
	}
}

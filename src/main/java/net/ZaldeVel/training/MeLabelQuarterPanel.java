/*
 * Builds a quarter-width horizontal cell in the control row, padded 10 × Simulator.scale pixels
 * per side, holding the "me" caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class MeLabelQuarterPanel extends PanelBuilder {
	ControlRowPanelBuilder parent; 
	
	MeLabelQuarterPanel(ControlRowPanelBuilder controlRow) {
		// This is set before MeLabel is built, since MeLabel starts its parent walk here.
		parent = controlRow;	
		width("25%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new MeLabel(this));
	}
}

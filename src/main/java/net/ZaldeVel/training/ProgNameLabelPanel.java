/*
 * Builds a quarter-width horizontal cell in the control row, padded 10 × Simulator.scale pixels
 * per side, holding the "progName" caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ProgNameLabelPanel extends PanelBuilder {
	ControlRowPanelBuilder parent; 

	ProgNameLabelPanel(ControlRowPanelBuilder controlRow) {
		// This is set before ProgNameLabel is built, since that label walks up from here.
		parent = controlRow;	
		width("25%");
		childLayoutHorizontal();		
		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		text(new ProgNameLabel(this));
	}
}

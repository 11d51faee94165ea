/*
 * Builds the left half of the dropdown row, with padding of 10 times scale on each side, holding
 * the height caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class DropDownLabelPanel extends PanelBuilder {
	
	DropDownRowPanel row;

	DropDownLabelPanel(DropDownRowPanel row) {
		super();
		// Stored so that the caption can follow the chain to the popup strings.
		this.row = row;
		
		width("50%");
		childLayoutHorizontal();

		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		
		text(new DropDownLabel(this));
	}

}

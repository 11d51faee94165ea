/*
 * Builds the left half of the fixed-height row, with padding of 10 times scale on each side,
 * holding its caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeightLabelPanel3 extends PanelBuilder {
	
	HeightRowPanel3 row;

	HeightLabelPanel3(HeightRowPanel3 row) {
		super();
		// Stored so that the caption can reach the popup strings through row.
		this.row = row;
		
		width("50%");
		childLayoutHorizontal();

		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		
		text(new HeightLabel2(this));
	}

}

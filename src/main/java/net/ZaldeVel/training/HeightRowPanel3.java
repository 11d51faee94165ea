/*
 * Builds a horizontal row 22 times scale tall, with the only-height caption in the left half and
 * its checkbox in the right half.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class HeightRowPanel3 extends PanelBuilder {
	
	NoPitchContentPanel owner;

	HeightRowPanel3(NoPitchContentPanel owner) {
		super();
		// Kept so that the label panel can reach the popup strings.
		this.owner = owner;
		
		childLayoutHorizontal();

		height(22*Simulator.scale+"px");
		
		panel(new HeightLabelPanel3(this));
		
		panel(new HeightCheckPanel(this));
		
	}

}

/*
 * Builds a horizontal row 22 times scale tall, with the height caption in the left half and the
 * dropdown in the right half.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class DropDownRowPanel extends PanelBuilder {
	
	NoPitchContentPanel content;

	DropDownRowPanel(NoPitchContentPanel content) {
		super();
		// Kept so that the children can reach the popup strings.
		this.content = content;
		
		childLayoutHorizontal();
		
		height(22*Simulator.scale+"px");

		panel(new DropDownLabelPanel(this));
		
		panel(new DropDownPanel(this));
	}

}

/*
 * Builds a half-width horizontal panel with left and right padding of 10 times scale that holds
 * the auto-start caption.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AutoStartLabelPanel extends PanelBuilder {
	
	LastRowBuilder owner;

	AutoStartLabelPanel(LastRowBuilder owner) {
		// Kept so that the caption can reach the strings through owner.
		this.owner = owner;
		
		width("50%");
		childLayoutHorizontal();

		paddingLeft(10*Simulator.scale+"px");
		paddingRight(10*Simulator.scale+"px");
		
		text(new AutoStartLabel(this));
	}

}

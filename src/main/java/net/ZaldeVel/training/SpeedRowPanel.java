/*
 * Lays out a row 22 × Simulator.scale pixels tall, with the speed caption in the left half and the
 * revolve-time dropdown in the right half.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpeedRowPanel extends PanelBuilder {
	SettingsListPanel parent;
	
	SpeedRowPanel(SettingsListPanel list) {
		// This is assigned before the children are built, because the caption's lookup passes
		// through it.
		parent = list;		
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		panel(new PromenadeSpeedLabelPanel(this));
		panel(new RevolveTimePanel(this));
	}
}

/*
 * Lays out a row 22 × Simulator.scale pixels tall, with the reverse caption in the left half and
 * its checkbox in the right half.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReverseRowPanel extends PanelBuilder {
	SettingsListPanel parent;
	
	ReverseRowPanel(SettingsListPanel list) {
		// This is assigned before the children are built, for the caption's lookup.
		parent = list;		
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		panel(new ReverseLabelPanel(this));
		panel(new ReverseCheckPanel(this));
	}
}

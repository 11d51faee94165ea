/*
 * Lays out a row 22 × Simulator.scale pixels tall, with the inverted caption in the left half and
 * its checkbox in the right half.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class InvertedRowPanel extends PanelBuilder {
	SettingsListPanel parent;
	
	InvertedRowPanel(SettingsListPanel list) {
		// This is assigned before the children are built because the caption's lookup passes
		// through it.
		parent = list;		
		childLayoutHorizontal();
		height(22*Simulator.scale+"px");
		panel(new InvertedLabelPanel(this));
		panel(new InvertedCheckPanel(this));
	}
}

/*
 * Wraps the hover-details heading in a helixbar-styled bar; parent is assigned before the heading
 * reads it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HoverDetailsPanel extends PanelBuilder {
	SettingsListPanel parent;
	
	HoverDetailsPanel(SettingsListPanel list) {
		parent = list;
		style("helixbar");
		text(new HoverDetailsLabel(this));
	}
}

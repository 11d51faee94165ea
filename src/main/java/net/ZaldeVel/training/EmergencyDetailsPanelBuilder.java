/*
 * Wraps the localized emergencyDetails text in a panel styled helixbar, the first entry of the
 * popup's vertical stack.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class EmergencyDetailsPanelBuilder extends PanelBuilder {
	EmergencyPanelBuilder parent;
	
	EmergencyDetailsPanelBuilder(EmergencyPanelBuilder parent) {
		this.parent = parent;
		style("helixbar");
		text(new EmergencyDetailsTextBuilder(this));
	}
}

/*
 * Shows the emergencyDetails string from the popup's bundle, reached through the details panel,
 * emergency panel and window.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class EmergencyDetailsTextBuilder extends TextBuilder {
	EmergencyDetailsTextBuilder(EmergencyDetailsPanelBuilder parent) {
		style("helixtext");
		text(parent.parent.window.owner.bundle.getString("emergencyDetails"));
	}
}

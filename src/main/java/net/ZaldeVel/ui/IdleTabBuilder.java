/*
 * Builds a tab with the given id and title that contains an IdleUpPanel, and keeps the tab group
 * as owner for that panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class IdleTabBuilder extends TabBuilder {

	FlightTabGroupBuilder owner;
	
	IdleTabBuilder(final FlightTabGroupBuilder flightTabGroupBuilder, final String id, final String title) {
		super(id, title);
		owner = flightTabGroupBuilder;
		
		panel(new IdleUpPanel(this));
	}
}

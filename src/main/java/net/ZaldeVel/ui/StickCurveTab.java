/*
 * Tab, built from the given id and key, whose single content panel is a StickCurveTabContent.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class StickCurveTab extends TabBuilder {
	FlightTabGroupBuilder owner;

	StickCurveTab(final FlightTabGroupBuilder a_owner, final String a_id, final String a_key) {
		super(a_id, a_key);
		// Stored first, because the content's rows read tab.owner while they are being built.
		owner = a_owner;

		this.panel(new StickCurveTabContent(this));
	}
}

/*
 * Builds the left-aligned helixtext title, localized with the popup bundle's deviceSelectionTitle
 * key.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class DeviceWindowTitleText extends TextBuilder {

	DeviceWindowTitleText(DeviceWindowTitlePanel panel) {
		alignLeft();

		style("helixtext");

		text(panel.parent.window.owner.bundle.getString("deviceSelectionTitle"));

	}

}

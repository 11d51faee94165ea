/*
 * Title text for the helicopter sound section, localized from the popup's bundle key
 * "helicopterSound".
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

final class HelicopterLabelBuilder extends TextBuilder {
	HelicopterLabelBuilder(HelicopterTitlePanelBuilder titlePanel) {
		style("helixtext");
		text(titlePanel.parentPanel.window.popup.bundle.getString("helicopterSound"));
	}
}

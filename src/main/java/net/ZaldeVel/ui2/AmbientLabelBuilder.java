/*
 * Title text for the ambient section, localized from the bundle key "ambientSound" of the owning
 * popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

final class AmbientLabelBuilder extends TextBuilder {
	AmbientLabelBuilder(AmbientTitlePanelBuilder titlePanel) {
		style("helixtext");
		text(titlePanel.parentPanel.window.popup.bundle.getString("ambientSound"));
	}
}

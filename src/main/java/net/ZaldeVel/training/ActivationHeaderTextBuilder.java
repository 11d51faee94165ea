/*
 * Sets the activation heading to the bundle string musicActivation, found through the header
 * panel, content panel, window builder and popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class ActivationHeaderTextBuilder extends TextBuilder {
	ActivationHeaderTextBuilder(ActivationHeaderPanelBuilder parent) {
		style("helixtext");
		text(parent.parent.builder.popup.bundle.getString("musicActivation"));
	}
}

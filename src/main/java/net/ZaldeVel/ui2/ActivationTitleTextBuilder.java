package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

/** Text element for the activation title in wind settings dialog. */
final class ActivationTitleTextBuilder extends TextBuilder {

	ActivationTitleTextBuilder(ActivationTitlePanelBuilder panelBuilder) {
		this.style("helixtext");
		// Localized title from the popup's bundle.
		this.text(panelBuilder.owner.windBuilder.owner.bundle
				.getString("windActivation"));
	}
}

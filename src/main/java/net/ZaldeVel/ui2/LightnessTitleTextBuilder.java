package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

/** Text element for the lightness title in wind settings dialog. */
final class LightnessTitleTextBuilder extends TextBuilder {

	LightnessTitleTextBuilder(LightnessTitlePanelBuilder panelBuilder) {
		this.style("helixtext");
		// Localized title from the popup's bundle.
		this.text(panelBuilder.owner.windBuilder.owner.bundle
				.getString("lightness"));
	}
}

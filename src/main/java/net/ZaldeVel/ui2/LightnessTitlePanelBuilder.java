package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/** Panel for the lightness title in wind settings dialog. */
final class LightnessTitlePanelBuilder extends PanelBuilder {

	WindSettingsPanelBuilder owner;

	LightnessTitlePanelBuilder(WindSettingsPanelBuilder owner) {
		super();
		this.owner = owner;
		// Same bar style as the other section titles.
		this.style("helixbar");

		this.text(new LightnessTitleTextBuilder(this));
	}
}

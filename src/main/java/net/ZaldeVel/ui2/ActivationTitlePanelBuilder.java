package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/** Panel for the activation title in wind settings dialog. */
final class ActivationTitlePanelBuilder extends PanelBuilder {

	WindSettingsPanelBuilder owner;

	ActivationTitlePanelBuilder(WindSettingsPanelBuilder owner) {
		super();
		this.owner = owner;
		// Same bar style as the other section titles.
		this.style("helixbar");

		this.text(new ActivationTitleTextBuilder(this));
	}
}

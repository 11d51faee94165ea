package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/** Panel for the first title before first row. */
final class LaminarTitlePanelBuilder extends PanelBuilder {

	WindSettingsPanelBuilder owner;

	LaminarTitlePanelBuilder(WindSettingsPanelBuilder owner) {
		super();
		this.owner = owner;
		// Title bars share the "helixbar" style with the other section titles.
		this.style("helixbar");

		this.text(new LaminarTitleTextBuilder(this));
	}
}

/*
 * Builds the styled laminar section title, reading the laminar key from the popup's bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.TextBuilder;

/** Label for the title. */
final class LaminarTitleTextBuilder extends TextBuilder {

	LaminarTitleTextBuilder(LaminarTitlePanelBuilder panelBuilder) {
		this.style("helixtext");
		this.text(panelBuilder.owner.windBuilder.owner.bundle
				.getString("laminar"));
	}
}

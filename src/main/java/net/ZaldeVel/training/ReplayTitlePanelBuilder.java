/*
 * Builds the replay window's title bar in the "helixbar" style; it keeps content so the title text
 * can reach the strings.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ReplayTitlePanelBuilder extends PanelBuilder {
	ReplayContentPanelBuilder content;

	ReplayTitlePanelBuilder(ReplayContentPanelBuilder content) {
		this.content = content;
		style("helixbar");
		text(new ReplayTitleTextBuilder(this));
	}
}

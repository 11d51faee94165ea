/*
 * Builds the title text in the "helixtext" style, reading "replayDetails" through content, window
 * and popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class ReplayTitleTextBuilder extends TextBuilder {
	ReplayTitleTextBuilder(ReplayTitlePanelBuilder replayTitlePanelBuilder) {
		style("helixtext");
		text(replayTitlePanelBuilder.content.window.popup.strings
				.getString("replayDetails"));
	}
}

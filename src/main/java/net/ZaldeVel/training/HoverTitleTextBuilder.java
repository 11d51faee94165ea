/*
 * Shows the localized whoControlsWhat title in the helixtext style.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class HoverTitleTextBuilder extends TextBuilder {

	HoverTitleTextBuilder(final HoverTitleBarBuilder titleBar) {
		this.style("helixtext");
		this.text(titleBar.column.contentRow.rootPanel.window.hover.bundle.getString("whoControlsWhat"));
	}
}

/*
 * Wraps the localized section title in a panel that uses the helixbar style.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HoverTitleBarBuilder extends PanelBuilder {

	HoverSettingsColumnBuilder column;
	
	HoverTitleBarBuilder(final HoverSettingsColumnBuilder column) {
		super();
		this.column = column;
		this.style("helixbar");
		this.text(new HoverTitleTextBuilder(this));
	}
}

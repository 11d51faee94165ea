/*
 * Tab labelled with the given text whose content is a TrimTabPanelBuilder, which reads this tab's
 * group link while it is being built.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class TrimTabBuilder extends TabBuilder {
	TrimTabGroupBuilder tabGroupBuilder;

	TrimTabBuilder(TrimTabGroupBuilder tabGroupBuilder, final String text) {
		super(text);

		this.tabGroupBuilder = tabGroupBuilder;

		this.panel(new TrimTabPanelBuilder(this));
	}
}

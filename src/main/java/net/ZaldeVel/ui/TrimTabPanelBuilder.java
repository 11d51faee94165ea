/*
 * One tab's content: a vertical stack of a TrimRowPanelBuilder row over an IdleUp1RowPanelBuilder
 * row, with a link back to the tab for the builder chain.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TrimTabPanelBuilder extends PanelBuilder {
	TrimTabBuilder tabBuilder;

	TrimTabPanelBuilder(TrimTabBuilder tabBuilder) {
		super();

		this.tabBuilder = tabBuilder;

		this.childLayoutVertical();

		this.panel(new TrimRowPanelBuilder(this));
		this.panel(new IdleUp1RowPanelBuilder(this));
	}
}

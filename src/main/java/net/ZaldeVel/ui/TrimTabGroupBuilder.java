/*
 * Tab group, 250 pixels times Simulator.scale high, holding three tabs labelled from the bundle
 * keys "ildeUp1", "ildeUp2" and "arIdleUp".
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.tabs.builder.TabGroupBuilder;

import net.ZaldeVel.menu.Simulator;

final class TrimTabGroupBuilder extends TabGroupBuilder {
	TrimPanelBuilder panelBuilder;

	TrimTabGroupBuilder(TrimPanelBuilder panelBuilder, String id) {
		super(id);

		// Assigned before any tab is built, because the tabs' descendants read panelBuilder during
		// their own construction.
		this.panelBuilder = panelBuilder;

		this.height(250 * Simulator.scale + "px");

		this.control(new TrimTabBuilder(this, panelBuilder.windowBuilder.trimWindow.messages.getString("ildeUp1")));
		this.control(new IdleUp2TabBuilder(this,
			panelBuilder.windowBuilder.trimWindow.messages.getString("ildeUp2")));
		this.control(new IdleUpARTabBuilder(this,
			panelBuilder.windowBuilder.trimWindow.messages.getString("arIdleUp")));
	}
}

/*
 * Row 22 pixels times scale high holding the padded title; it stores its panel builder before
 * creating the child, which reads it at once.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CgTitleRowBuilder extends PanelBuilder {
	CgPanelBuilder panelBuilder;

	CgTitleRowBuilder(CgPanelBuilder panelBuilder) {
		super();

		this.panelBuilder = panelBuilder;

		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new CgTitlePaddingBuilder(this));
	}
}

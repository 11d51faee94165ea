/*
 * Horizontal panel with a scaled 10-pixel left padding that holds the title text, and keeps its
 * row so the text builder can walk up to the bundle.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CgTitlePaddingBuilder extends PanelBuilder {
	CgTitleRowBuilder rowBuilder;

	CgTitlePaddingBuilder(CgTitleRowBuilder rowBuilder) {
		super();

		this.rowBuilder = rowBuilder;

		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.text(new CgTitleTextBuilder(this));
	}
}

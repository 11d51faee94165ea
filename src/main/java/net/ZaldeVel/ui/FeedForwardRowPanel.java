/*
 * Horizontal row 22 scaled pixels tall that lays out, from left to right, the Nick label cell, its
 * slider panel and its value panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FeedForwardRowPanel extends PanelBuilder {
	FeedForwardRowPanel(final FeedForwardPanel a_owner) {
		super();

		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.panel(new FeedForwardLabelPanel(this));
		this.panel(new NickSliderPanel3(this));
		this.panel(new NickValuePanel3(this));
	}
}

/*
 * Label cell taking 20% of a FeedForwardRowPanel, indented 10 scaled pixels, that holds a
 * NickLabel2 text.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FeedForwardLabelPanel extends PanelBuilder {
	FeedForwardLabelPanel(final FeedForwardRowPanel a_owner) {
		super();

		this.width("20%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.text(new NickLabel2(this));
	}
}

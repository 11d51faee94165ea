/*
 * Full-width spacer 16 scaled pixels tall, placed between the feed-forward title and its first
 * slider row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class FeedForwardGapPanel extends PanelBuilder {
	FeedForwardGapPanel(final FeedForwardPanel a_owner) {
		super();

		this.height(16 * Simulator.scale + "px");
		this.width("100%");
	}
}

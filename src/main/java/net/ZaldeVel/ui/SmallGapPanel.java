/*
 * Full-width spacer 16 scaled pixels tall, placed between the feed-forward header and the Nick
 * row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SmallGapPanel extends PanelBuilder {
	SmallGapPanel(final ControlSettingsPanel a_owner) {
		super();

		this.height(16 * Simulator.scale + "px");
		this.width("100%");
	}
}

/*
 * Full-width spacer 10 scaled pixels tall, placed between the flight-mode header and its
 * drop-down.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class VerticalGapPanel extends PanelBuilder {
	VerticalGapPanel(final ControlSettingsPanel a_owner) {
		super();

		this.height(10 * Simulator.scale + "px");
		this.width("100%");
	}
}

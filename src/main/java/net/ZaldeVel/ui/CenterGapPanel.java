/*
 * Spacer 16 scaled pixels tall with a centered child layout, placed by ControlSettingsPanel
 * between the Nick and Roll rows.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CenterGapPanel extends PanelBuilder {
	CenterGapPanel(final ControlSettingsPanel a_owner) {
		super();

		this.childLayoutCenter();
		this.height(16 * Simulator.scale + "px");
	}
}

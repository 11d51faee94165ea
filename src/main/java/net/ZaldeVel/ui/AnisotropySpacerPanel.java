/*
 * Empty panel, 6 pixels times the scale high, placed above the anisotropy row in the tab list.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AnisotropySpacerPanel extends PanelBuilder {

	AnisotropySpacerPanel(final SettingsTabList parent) {
		this.childLayoutCenter();
		this.height((6 * Simulator.scale) +"px");
	}
}

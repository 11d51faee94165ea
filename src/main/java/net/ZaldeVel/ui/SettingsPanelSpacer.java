/*
 * Empty panel 14 pixels times the scale wide, indenting the text in the settings panel.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SettingsPanelSpacer extends PanelBuilder {

		SettingsPanelSpacer(final SettingsPanel parent) {
			this.width((14 * Simulator.scale) + "px");
		}
}

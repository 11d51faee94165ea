/*
 * Builds a 6 × Simulator.scale-pixel empty gap placed between rows of the settings list.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanel6 extends PanelBuilder {
	SpacerPanel6(SettingsListPanel parentPanel) {
		childLayoutCenter();
		height(6*Simulator.scale+"px");
	}
}

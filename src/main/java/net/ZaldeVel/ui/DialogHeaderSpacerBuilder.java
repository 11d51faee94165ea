package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

/**
 * Fixed-height spacer panel whose height is scaled by Simulator.scale.
 */
final class DialogHeaderSpacerBuilder extends PanelBuilder {

	DialogHeaderSpacerBuilder(SettingsScreen settingsScreen) {
		childLayoutCenter();
		// 16 units scaled, for example a value of 2 gives "32px".
		height(16 * Simulator.scale + "px");
	}

}

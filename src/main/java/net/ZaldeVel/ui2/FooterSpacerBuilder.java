package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Spacer above the buttons of the wind settings dialog. */
final class FooterSpacerBuilder extends PanelBuilder {

	FooterSpacerBuilder(WindSettingsPanelBuilder panelBuilder) {
		super();
		childLayoutCenter();
		// Larger gap of 16 pixels times the scale above the buttons.
		height(16 * Simulator.scale + "px");
	}
}

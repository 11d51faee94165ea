/*
 * Builds a blank panel six scaled pixels high between the activation row and the lightness title.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Spacer panel above lightness section. */
final class LightnessSpacerBuilder extends PanelBuilder {

	LightnessSpacerBuilder(WindSettingsPanelBuilder panelBuilder) {
		super();
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}

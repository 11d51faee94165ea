/*
 * Builds a blank panel six scaled pixels high between the lightness title and the lightness row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Spacer panel after lightness title. */
final class LightnessBottomSpacerBuilder extends PanelBuilder {

	LightnessBottomSpacerBuilder(WindSettingsPanelBuilder panelBuilder) {
		childLayoutCenter();
		height(6 * Simulator.scale + "px");
	}
}

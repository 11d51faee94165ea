/*
 * Builds the horizontal lightness slider, 22 scaled pixels high, ranging from 0 to 125.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

/** Set slider elements for lightness section. */
final class LightnessSliderBuilder extends SliderBuilder {

	LightnessSliderBuilder(LightnessSliderPanelBuilder panelBuilder,
			final String id, final boolean vertical) {
		super(id, false);
		this.height(22 * Simulator.scale + "px");

		min(0);
		max(125);
		// The popup overwrites this start value with the airport level or the stored lightness
		// right after building.
		initial(100);
		stepSize(1.0f);
		buttonStepSize(2.0f);
	}
}

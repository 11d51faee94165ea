/*
 * Horizontal slider centered on zero, running from -25 to 25 in steps of 1, which gives 51
 * positions; it starts at 0.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchSlider extends SliderBuilder {
	PitchSlider(final PitchSliderPanel2 a_owner, final String id, final boolean vertical) {
		super(id, false);

		this.height(22 * Simulator.scale + "px");
		this.min(-25);
		this.max(25);
		this.initial(0.0f);
		this.stepSize(1.0f);
		this.buttonStepSize(1.0f);
	}
}

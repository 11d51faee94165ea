/*
 * Horizontal slider with the same range as NickSlider: 0 to 100 in steps of 1, which gives 101
 * positions, starting at 0.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollSlider extends SliderBuilder {
	RollSlider(final RollSliderPanel2 a_owner, final String id, final boolean vertical) {
		super(id, false);

		this.height(22 * Simulator.scale + "px");
		this.min(0);
		this.max(100);
		this.initial(0.0f);
		this.stepSize(1.0f);
		this.buttonStepSize(1.0f);
	}
}

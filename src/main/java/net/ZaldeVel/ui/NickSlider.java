/*
 * Horizontal slider from 0 to 100 in steps of 1, giving 101 positions, that starts at 0 to match
 * its 0% value text.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickSlider extends SliderBuilder {
	NickSlider(final NickSliderPanel2 a_owner, final String id, final boolean vertical) {
		super(id, false);

		this.height(22 * Simulator.scale + "px");
		this.min(0);
		this.max(100);
		this.initial(0.0f);
		this.stepSize(1.0f);
		this.buttonStepSize(1.0f);
	}
}

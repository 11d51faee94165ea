/*
 * Builds the horizontal expo slider, 20 units tall, from -100 to 100 in steps of 1 and starting at
 * 0.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

final class ExpoSlider extends SliderBuilder {
	ExpoSlider(ExpoSliderPanel parent, String tag, boolean vertical) {
		super(tag, false);
        this.height(20 * scale + "px");
		this.min(-100);
		this.max(100);
		this.initial(0);
		this.stepSize(1);
		this.buttonStepSize(1);
	}
}

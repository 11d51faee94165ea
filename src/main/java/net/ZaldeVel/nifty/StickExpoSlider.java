/*
 * Builds the horizontal stick expo slider, 20 units tall, from -100 to 100 in steps of 1 and
 * starting at 0.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

final class StickExpoSlider extends SliderBuilder {
	StickExpoSlider(StickRatesPanel parent, String tag, boolean vertical) {
		super(tag, false);
        this.height(20 * scale + "px");
		this.min(-100.0f);
		this.max(100.0f);
		this.initial(0.0f);
		this.stepSize(1.0f);
		this.buttonStepSize(1.0f);
	}
}

/*
 * Builds the horizontal dead band slider, 20 units tall, covering 0 to 100 in whole steps and
 * starting at 0.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

final class DeadBandSlider extends SliderBuilder {
	DeadBandSlider(StickRatesPanel parent, String tag, boolean vertical) {
		super(tag, false);
        this.height(20 * scale + "px");
		this.min(0.0f);
		this.max(100.0f);
		this.initial(0.0f);
		this.stepSize(1.0f);
		this.buttonStepSize(1.0f);
	}
}

/*
 * Builds the horizontal dual rate slider, 20 units tall, ranging from 25 to 125 in steps of 1 and
 * starting at 100.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

final class DualRateSlider extends SliderBuilder {
	DualRateSlider(StickRatesPanel parent, String tag, boolean vertical) {
		super(tag, false);
        this.height(20 * scale + "px");
		this.min(25.0f);
		this.max(125.0f);
		this.initial(100.0f);
		this.stepSize(1.0f);
		this.buttonStepSize(1.0f);
	}
}

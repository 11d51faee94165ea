/*
 * Builds the first pitch channel's vertical slider, 100 units tall, running from -125 to 125 in
 * steps of 1 and starting at 0.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

final class Channel0Slider extends SliderBuilder {
	Channel0Slider(PitchChannel0Panel parent, String tag, boolean vertical) {
		super(tag, true);
	    this.alignCenter();
        this.height(100 * scale + "px");
		this.min(-125.0f);
		this.max(125.0f);
		this.initial(0.0f);
		this.stepSize(1.0f);
		this.buttonStepSize(1.0f);
	}
}

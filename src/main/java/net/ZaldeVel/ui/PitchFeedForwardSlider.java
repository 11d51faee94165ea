/*
 * Slider from -25 to 25 in steps of 1, starting at the centre value 0, unlike the nick and roll
 * sliders, which run 0 to 100.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchFeedForwardSlider extends SliderBuilder
{
	PitchFeedForwardSlider(PitchSliderPanel panel, String id, boolean immediateValueChanges){
		super(id,false);
		height(22*Simulator.scale+"px");
		min(-25);
		max(25);
		initial(0);
		stepSize(1);
		buttonStepSize(1);
	}
}

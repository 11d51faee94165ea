/*
 * Slider with an id given by the caller, running from 0 to 100 in steps of 1 for drag and buttons,
 * starting at 0.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollFeedForwardSlider extends SliderBuilder
{
	RollFeedForwardSlider(RollSliderPanel panel, String id, boolean immediateValueChanges){
		super(id,false);
		height(22*Simulator.scale+"px");
		min(0);
		max(100);
		initial(0);
		stepSize(1);
		buttonStepSize(1);
	}
}

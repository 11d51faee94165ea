/*
 * Configures the right slider with a scaled width and a range of 0 to 100 in steps of 1. Unlike
 * the other two sliders, it starts at 100.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class RightSlider extends SliderBuilder {

	RightSlider(RightPanel rightPanel, String string, boolean b) {
		super(string, false);
		width(240*Simulator.scale + "px");
		min(0);
		max(100);
		initial(100);
		stepSize(1);
		buttonStepSize(1);
		
	}

}

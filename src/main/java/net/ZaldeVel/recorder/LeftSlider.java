/*
 * Configures the left slider with a width scaled by Simulator.scale, a range of 0 to 100 in steps
 * of 1, and a start value of 0.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class LeftSlider extends SliderBuilder {

	LeftSlider(LeftPanel leftPanel, String string, boolean b) {
		super(string, false);
		width(240*Simulator.scale + "px");
		min(0);
		max(100);
		initial(0);
		stepSize(1);
		buttonStepSize(1);
	}

}

/*
 * Horizontal slider for the slow-motion factor from 30 to 130 in steps of 1, starting at 100, with
 * the arrow buttons moving it by 2.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class SlowMotionSliderBuilder extends SliderBuilder {
	SlowMotionSliderBuilder(SlowMotionSliderPanelBuilder panel, String id, boolean vertical) {
		super(id, false);
		height((new StringBuilder()).append(22 * Simulator.scale).append("px").toString());
		min(30.0F);
		max(130F);
		initial(100F);
		stepSize(1.0F);
		buttonStepSize(2.0F);
	}
}

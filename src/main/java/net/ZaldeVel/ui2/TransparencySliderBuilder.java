/*
 * Slider from 0 to 200 starting at 100, moving in steps of 5 both when dragged and through its
 * buttons.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class TransparencySliderBuilder extends SliderBuilder {

	TransparencySliderBuilder(SliderCellBuilder cell, String id, boolean arrows) {
		
		super(id, false);

		height(22 * Simulator.scale + "px");
		
		min(0.0f);
		max(200.0f);
		initial(100.0f);
		stepSize(5.0f);
		buttonStepSize(5.0f);
	}
}

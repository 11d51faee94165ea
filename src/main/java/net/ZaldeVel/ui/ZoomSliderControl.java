/*
 * Builds a slider 22 scaled units tall that runs from 0 to 100 in steps of 1, for both dragging
 * and buttons, and starts at 100.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class ZoomSliderControl extends SliderBuilder {
	ZoomSliderControl(ZoomSliderPanel panel, String id, boolean vertical) {
		super(id, false);
		
		this.height(22 * Simulator.scale + "px");
		this.min(0);
		this.max(100);
		this.initial(100);
		this.stepSize(1);
		this.buttonStepSize(1);
	}
}

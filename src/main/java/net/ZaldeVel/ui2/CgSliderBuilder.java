/*
 * Horizontal slider 22 pixels times scale high, ranging from -800 to 800 and starting at 0, moving
 * in steps of 1 whether dragged or stepped with its buttons; SliderBuilder receives false whatever
 * name is passed.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class CgSliderBuilder extends SliderBuilder {
	CgSliderBuilder(CgSliderPanelBuilder panelBuilder, String id, boolean name) {
		super(id, false);

		this.height(22 * Simulator.scale + "px");
		this.min(-800.0f);
		this.max(800.0f);
		this.initial(0.0f);
		this.stepSize(1.0f);
		this.buttonStepSize(1.0f);
	}
}

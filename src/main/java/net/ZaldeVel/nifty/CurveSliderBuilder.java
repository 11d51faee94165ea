/*
 * Configures a horizontal slider from -60 to 60, starting at 0, that moves in whole steps of 1
 * both when dragged and through its buttons.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class CurveSliderBuilder extends SliderBuilder {

	CurveSliderBuilder(SliderPanelBuilder panelBuilder, String controlId,
			boolean vertical) {
		super(controlId, false);
		height(20 * Simulator.scale + "px");
		min(-60f);
		max(60f);
		initial(0f);
		stepSize(1f);
		buttonStepSize(1f);
	}
}

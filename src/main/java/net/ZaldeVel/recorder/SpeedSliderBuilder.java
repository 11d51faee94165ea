/*
 * Defines a slider 240 scaled pixels wide running from -20 to 20, starting at 0, with steps of 1
 * and 2 per button click.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class SpeedSliderBuilder extends SliderBuilder {
	SpeedSliderBuilder(final ControlRowBuilder parent, final String id,
			final boolean vertical) {
		super(id, false);

		width(240 * Simulator.scale + "px");
		min(-20);
		max(20);
		initial(0);
		stepSize(1);
		buttonStepSize(2.0f);
	}
}

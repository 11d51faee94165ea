/*
 * Middle cell, 60% of PitchRowPanel and 22 scaled pixels tall, indented 10 scaled pixels, hosting
 * the Pitch slider registered as slider2FFPitch.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchSliderPanel2 extends PanelBuilder {
	PitchSliderPanel2(final PitchRowPanel a_owner) {
		super();

		this.childLayoutHorizontal();
		this.height(22 * Simulator.scale + "px");
		this.width("60%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");
		this.control(new PitchSlider(this, "slider2FFPitch", false));
	}
}

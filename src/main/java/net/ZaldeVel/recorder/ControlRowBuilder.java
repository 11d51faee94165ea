/*
 * Lays out the speed label, the speed slider and its percent readout side by side in one row.
 */
package net.ZaldeVel.recorder;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ControlRowBuilder extends PanelBuilder {
	ControlPanelBuilder panel;

	ControlRowBuilder(ControlPanelBuilder panel) {
		this.panel = panel;

		childLayoutHorizontal();

		text(new SpeedLabelBuilder(this, "speed"));
		control(new SpeedSliderBuilder(this, "sliderSpeed", false));
		text(new PercentLabelBuilder(this, "speedZahl"));
	}
}

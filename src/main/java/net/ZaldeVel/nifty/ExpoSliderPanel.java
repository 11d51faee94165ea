/*
 * Stacks a 40-unit spacer, the Expo caption and the expo slider from top to bottom, with 5 units
 * of right padding before the image.
 */
package net.ZaldeVel.nifty;

import static net.ZaldeVel.menu.Simulator.scale;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ExpoSliderPanel extends PanelBuilder {
	ExpoSliderPanel(ExpoImagePanel parent) {
		this.childLayoutVertical();
		this.focusable(false);
		this.paddingRight(5 * scale + "px");
		this.panel(new ExpoTopSpacer(this));
		this.panel(new ExpoLabelPanel(this));
		this.control(new ExpoSlider(this, "#sliderExpo", false));
	}
}

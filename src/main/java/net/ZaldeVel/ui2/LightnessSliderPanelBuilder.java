/*
 * Builds the left 70% of the lightness row, indented ten scaled pixels, holding the slider.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

/** Panel for ligntness slider row. */
final class LightnessSliderPanelBuilder extends PanelBuilder {

	LightnessSliderPanelBuilder(LightnessRowBuilder rowBuilder) {
		this.width("70%");
		this.childLayoutHorizontal();
		this.paddingLeft(10 * Simulator.scale + "px");

		// WindSettingsPopup subscribes to slider changes under this id.
		this.control(new LightnessSliderBuilder(this, "sliderLight", false));
	}
}

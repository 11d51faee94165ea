/*
 * Builds the right-aligned 30% panel holding the lightness percentage text.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

/** Panel for lightness value. */
final class LightnessValuePanelBuilder extends PanelBuilder {

	LightnessValuePanelBuilder(LightnessRowBuilder rowBuilder) {
		this.width("30%");
		this.childLayoutVertical();
		alignRight();

		// applyLightValue finds the readout by this id.
		this.text(new LightnessValueTextBuilder(this, "sliderLightValue"));
	}
}

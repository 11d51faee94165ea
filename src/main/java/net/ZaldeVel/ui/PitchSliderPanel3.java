/*
 * The middle column of the Pitch row, 60% wide and one scaled row high, padded 10 scaled pixels on
 * the left before its slider.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchSliderPanel3 extends PanelBuilder {
    PitchSliderPanel3(
            final PitchRow owner) {
        super();
        childLayoutHorizontal();
        height(22 * Simulator.scale + "px");
        width("60%");
        childLayoutHorizontal();
        paddingLeft(10 * Simulator.scale + "px");
        control(new PitchSlider2(this, "sliderARFFPitch", false));
    }
}

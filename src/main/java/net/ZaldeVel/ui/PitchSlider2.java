/*
 * Configures a horizontal slider that spans -25 to 25 in steps of 1 and starts at the centre value
 * 0.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchSlider2 extends SliderBuilder {
    PitchSlider2(
            final PitchSliderPanel3 owner,
            final String id,
            final boolean vertical) {
        super(id, false);
        height(22 * Simulator.scale + "px");
        min(-25.0f);
        max(25.0f);
        initial(0f);
        stepSize(1f);
        buttonStepSize(1f);
    }
}

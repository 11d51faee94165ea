/*
 * Configures a horizontal slider from 0 to 100 that starts at 0 and moves in steps of 1.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollSlider2 extends SliderBuilder {
    RollSlider2(
            final RollSliderPanel3 owner,
            final String id,
            final boolean vertical) {
        super(id, false);
        height(22 * Simulator.scale + "px");
        min(0.0f);
        max(100.0f);
        initial(0f);
        stepSize(1f);
        buttonStepSize(1f);
    }
}

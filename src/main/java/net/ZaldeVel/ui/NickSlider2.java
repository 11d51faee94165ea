/*
 * Configures a horizontal slider from 0 to 100 in whole steps, starting at 0, with a scaled
 * height.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickSlider2 extends SliderBuilder {
    NickSlider2(
            final NickSliderPanel3 owner,
            final String id,
            final boolean vertical) {
        super(id, false);
        height(22 * Simulator.scale + "px");
        min(0.0f);
        max(100.0f);
        initial(0f);
        // Dragging and the slider's buttons both move the value in steps of 1.
        stepSize(1f);
        buttonStepSize(1f);
    }
}

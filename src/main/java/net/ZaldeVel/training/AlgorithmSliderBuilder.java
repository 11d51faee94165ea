/*
 * Configures a horizontal slider, 40% wide, that moves in whole steps from 1 to 12 and starts at
 * 3.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class AlgorithmSliderBuilder extends SliderBuilder {
    AlgorithmSliderBuilder(AlgorithmRowBuilder row, String id, boolean vertical) {
        super(id, false);
        this.width("40%");
        this.height(20 * Simulator.scale + "px");
        this.min(1.0F);
        this.max(12.0F);
        // Starting at 3 puts the handle two steps above the minimum of 1.
        this.initial(3.0F);
        this.stepSize(1.0F);
        this.buttonStepSize(1.0F);
    }
}

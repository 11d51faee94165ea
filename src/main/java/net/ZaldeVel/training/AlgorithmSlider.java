/*
 * Configures a horizontal slider for an algorithm setting that moves in whole steps from 1 to 12
 * and starts at 3, with its height scaled to the display.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;

import net.ZaldeVel.menu.Simulator;

final class AlgorithmSlider extends SliderBuilder {
  AlgorithmSlider(AlgorithmSliderRow panel, String id, boolean t) {
            super(id, false);
           
            // initialize slider
            this.width("40%");
            this.height(20 * Simulator.scale + "px");
            // With a minimum of 1, a maximum of 12 and a step of 1 there are twelve positions, and
            // dragging and the arrow buttons both move one step.
            this.min(1.0f);
            this.max(12.0f);
            this.initial(3.0f);
            this.stepSize(1.0f);
            this.buttonStepSize(1.0f);
        }
}

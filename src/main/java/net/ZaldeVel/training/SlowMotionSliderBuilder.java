/*
 * Configures a horizontal slider with the given id, 22 scaled pixels tall, ranging from 30 to 130
 * and starting at 100.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class SlowMotionSliderBuilder extends SliderBuilder {
   
   SlowMotionSliderBuilder(SlowMotionSliderPanelBuilder row, String sliderSlow, 
      boolean vertical) {
      super(sliderSlow, false);
      height(22 * Simulator.scale + "px");
      // Dragging moves in steps of 1, while the slider's buttons move 2 per press.
      min(30);
      max(130);
      initial(100);
      stepSize(1);
      buttonStepSize(2);
   }
}

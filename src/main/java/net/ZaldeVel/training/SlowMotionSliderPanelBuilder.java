/*
 * Builds the 70%-wide left cell of the slow-motion row, padded 10 scaled pixels on the left,
 * holding the slider with id sliderSlow.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SlowMotionSliderPanelBuilder extends PanelBuilder {
   
   SlowMotionSliderPanelBuilder(SlowMotionRowPanelBuilder row) {
      width("70%");
      childLayoutHorizontal();
      paddingLeft(10 * Simulator.scale + "px");
      control(new SlowMotionSliderBuilder(this, "sliderSlow", false));
   }
}

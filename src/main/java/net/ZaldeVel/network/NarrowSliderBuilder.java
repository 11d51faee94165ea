package net.ZaldeVel.network;

import de.lessvoid.nifty.controls.slider.builder.SliderBuilder;
import net.ZaldeVel.menu.Simulator;

final class NarrowSliderBuilder extends SliderBuilder {
   // The slider is always built vertical; the flag is not used.
   NarrowSliderBuilder(PilotInfoWindow window, String id, boolean vertical) {
      super(id, true);
      // Width scales with Simulator.scale; at a value of 1 the slider is 22px wide.
      this.width(22 * Simulator.scale + "px");
      this.height("*");
      // Range 0 to 100 in whole steps, starting at the top value 0.
      this.min(0.0F);
      this.max(100.0F);
      this.initial(0.0F);
      this.stepSize(1.0F);
      this.buttonStepSize(1.0F);
   }
}

/*
 * Builds the 30%-wide right-aligned cell that holds the percentage label with id sliderSlowValue.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class SlowMotionValuePanelBuilder extends PanelBuilder {
  
   SlowMotionValuePanelBuilder(SlowMotionRowPanelBuilder row) {
      width("30%");
      childLayoutVertical();
      alignRight();
      text(new SlowMotionValueTextBuilder(this, "sliderSlowValue"));
   }
}

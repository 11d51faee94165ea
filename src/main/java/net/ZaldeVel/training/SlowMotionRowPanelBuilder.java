/*
 * Builds a horizontal row, 22 scaled pixels high, with the slider panel at 70% width and the value
 * label panel at 30%.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SlowMotionRowPanelBuilder extends PanelBuilder {
   
   SlowMotionRowPanelBuilder(ReplayContentPanelBuilder content) {
      childLayoutHorizontal();
      height(22 * Simulator.scale + "px");
      panel(new SlowMotionSliderPanelBuilder(this));
      panel(new SlowMotionValuePanelBuilder(this));
   }
}

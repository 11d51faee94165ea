/*
 * Builds an empty 6-scaled-pixel panel between the slow-motion label and the slider row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReplaySpacerPanelBuilder extends PanelBuilder {
   
   ReplaySpacerPanelBuilder(ReplayContentPanelBuilder content) {
      childLayoutCenter();
      height(6 * Simulator.scale + "px");
   }
}

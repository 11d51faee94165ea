/*
 * Builds an empty 16-scaled-pixel panel that separates the slow-motion slider row from the button
 * row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReplayBottomSpacerPanelBuilder extends PanelBuilder {
   
   ReplayBottomSpacerPanelBuilder(ReplayContentPanelBuilder content) {
      childLayoutCenter();
      height(16 * Simulator.scale + "px");
   }
}

/*
 * Builds an empty 6-scaled-pixel panel placed above the slow-motion label in the replay content.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReplayCenterSpacerPanelBuilder extends PanelBuilder {
   
   ReplayCenterSpacerPanelBuilder(ReplayContentPanelBuilder content) {
      childLayoutCenter();
      height(6 * Simulator.scale + "px");
   }
}

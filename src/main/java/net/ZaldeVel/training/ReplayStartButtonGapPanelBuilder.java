/*
 * Builds a fixed 8-scaled-pixel-wide gap between the start and close buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReplayStartButtonGapPanelBuilder extends PanelBuilder {
   
   ReplayStartButtonGapPanelBuilder(ReplayStartRowPanelBuilder row) {
      width(8 * Simulator.scale + "px");
   }
}

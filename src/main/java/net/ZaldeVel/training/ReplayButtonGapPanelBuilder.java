/*
 * Builds a fixed 8-scaled-pixel-wide gap between the continue and stop buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ReplayButtonGapPanelBuilder extends PanelBuilder {
   
   ReplayButtonGapPanelBuilder(ReplayContinueRowPanelBuilder row) {
      width(8 * Simulator.scale + "px");
   }
}

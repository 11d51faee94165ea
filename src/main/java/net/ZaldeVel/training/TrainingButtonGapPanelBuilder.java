/*
 * Builds a fixed 8-scaled-pixel-wide gap between the continue and stop training buttons.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TrainingButtonGapPanelBuilder extends PanelBuilder {
   
   TrainingButtonGapPanelBuilder(TrainingButtonRowPanelBuilder row) {
      width(8 * Simulator.scale + "px");
   }
}

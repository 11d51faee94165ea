/*
 * Builds a fixed 8-scaled-pixel-wide gap between the start and close buttons of the reaction
 * dialog.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class StartTrainingGapPanelBuilder extends PanelBuilder {
   
   StartTrainingGapPanelBuilder(StartTrainingRowPanelBuilder row) {
      width(8 * Simulator.scale + "px");
   }
}

/*
 * Builds an empty centred panel, 6 pixels times Simulator.scale tall, used as vertical spacing in
 * the reaction dialog.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TrainingSpacerPanelBuilder extends PanelBuilder {
  
   TrainingSpacerPanelBuilder(ReactionDialogPanel reactionPanel) {
      childLayoutCenter();
      height(6 * Simulator.scale + "px");
   }
}

/*
 * Builds an empty centred panel, 16 pixels times Simulator.scale tall, used as vertical spacing.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class LargeSpacerPanelBuilder extends PanelBuilder {
   
   LargeSpacerPanelBuilder(ReactionDialogPanel reactionPanel) {
      childLayoutCenter();
      height(16 * Simulator.scale + "px");
   }
}

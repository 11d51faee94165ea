/*
 * Builds an empty centred panel, 6 pixels times Simulator.scale tall, used as vertical spacing.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class CompactSpacerPanelBuilder extends PanelBuilder {
   
   CompactSpacerPanelBuilder(DetailsWindowContent parent) {
      childLayoutCenter();
      height(6 * Simulator.scale + "px");
   }
}

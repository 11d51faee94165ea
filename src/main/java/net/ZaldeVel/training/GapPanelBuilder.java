/*
 * An empty panel, 6 units times Simulator.scale tall, that separates the roll row from the rudder
 * checkbox row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class GapPanelBuilder extends PanelBuilder {

  GapPanelBuilder(PromenadeLeftColumnBuilder promenadeLeftColumnBuilder) {
    childLayoutCenter();
    height((6 * Simulator.scale) + "px");
  }
}

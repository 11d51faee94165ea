/*
 * An empty panel, 6 units times Simulator.scale tall, that separates the header from the
 * column-heading row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SeparatorPanelBuilder extends PanelBuilder {

  SeparatorPanelBuilder(PromenadeLeftColumnBuilder promenadeLeftColumnBuilder) {
    childLayoutCenter();
    height((6 * Simulator.scale) + "px");
  }
}

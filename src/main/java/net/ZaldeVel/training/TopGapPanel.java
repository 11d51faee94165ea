/*
 * Empty, centered spacer six scaled pixels tall, built for the torque column.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class TopGapPanel extends PanelBuilder {
  TopGapPanel(final TorqueColumnPanelBuilder torqueColumnPanelBuilder) {
    childLayoutCenter();
    height(Simulator.scale * 6 + "px");
  }
}

/*
 * Spacer six scaled pixels tall, placed between the torque header and the height row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class DetailsMidGapPanel extends PanelBuilder {
  DetailsMidGapPanel(final TorqueDetailsPanel parent) {
    childLayoutCenter();
    height(Simulator.scale * 6 + "px");
  }
}

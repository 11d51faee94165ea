/*
 * Spacer six scaled pixels tall, placed between the view direction row and the rotation row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RotationGapPanel extends PanelBuilder {
  RotationGapPanel(final TorqueDetailsPanel parent) {
    childLayoutCenter();
    height(Simulator.scale * 6 + "px");
  }
}

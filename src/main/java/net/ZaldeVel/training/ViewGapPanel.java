/*
 * Spacer six scaled pixels tall, placed between the height row and the view direction row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ViewGapPanel extends PanelBuilder {
  ViewGapPanel(final TorqueDetailsPanel parent) {
    childLayoutCenter();
    height(Simulator.scale * 6 + "px");
  }
}

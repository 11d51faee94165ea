/*
 * Empty spacer six scaled pixels tall that separates the torque area row from the reverse row in
 * the details panel.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class DetailsBottomGapPanel extends PanelBuilder {
  DetailsBottomGapPanel(final TorqueDetailsPanel parent) {
    childLayoutCenter();
    height(Simulator.scale * 6 + "px");
  }
}

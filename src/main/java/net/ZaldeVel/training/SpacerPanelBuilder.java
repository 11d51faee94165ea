/*
 * An empty panel 8 units times Simulator.scale wide with no height set, used as a horizontal gap
 * in a button row.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SpacerPanelBuilder extends PanelBuilder {
  SpacerPanelBuilder(final PromenadeStartButtonRowPanelBuilder promenadeStartButtonRowPanelBuilder) {
    this.width((8 * Simulator.scale) + "px");
  }
}

/*
 * Builds a button with the given id and label that takes the remaining row width ("*") and is 22
 * units times Simulator.scale tall.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.button.builder.ButtonBuilder;
import net.ZaldeVel.menu.Simulator;

final class ConfirmButtonBuilder extends ButtonBuilder {
  ConfirmButtonBuilder(final PromenadeStartButtonRowPanelBuilder promenadeStartButtonRowPanelBuilder, final String id, final String label) {
    super(id, label);
    this.width("*");
    this.height((22 * Simulator.scale) + "px");
  }
}

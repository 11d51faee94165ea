/*
 * Fixed-size body of the warning dialog, 290x165 px at scale 1. It stacks the message text panel
 * above the OK/Cancel button row.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class WarningBodyBuilder extends PanelBuilder {
  WarningPanelBuilder2 panel;

  WarningBodyBuilder(final WarningPanelBuilder2 panel) {
    super();
    this.panel = panel;
    width("" + 290 * Simulator.scale + "px");
    height("" + 165 * Simulator.scale + "px");

    childLayoutVertical();
    panel(new WarningTextPanelBuilder(this));
    panel(new WarningButtonRowBuilder(this));
  }
}

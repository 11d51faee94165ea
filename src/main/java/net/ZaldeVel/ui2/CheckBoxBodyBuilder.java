/*
 * Builds the fixed-size body of the checkbox dialog, 290x195 px at scale 1. It stacks the message
 * panel, the checkbox row and the OK/Cancel row vertically.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class CheckBoxBodyBuilder extends PanelBuilder {
  CheckBoxPanelBuilder panel;

  CheckBoxBodyBuilder(final CheckBoxPanelBuilder panel) {
    super();
    this.panel = panel;
    width("" + 290 * Simulator.scale + "px");
    height("" + 195 * Simulator.scale + "px");

    childLayoutVertical();
    panel(new MessagePanelBuilder(this));
    panel(new CheckboxRowBuilder(this));
    panel(new WarningButtonRowBuilder(this));
  }
}

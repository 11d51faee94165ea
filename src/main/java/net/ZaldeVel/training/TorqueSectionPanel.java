/*
 * Half-width, non-focusable panel that lays out the torque details panel horizontally and keeps
 * the upward link its descendants read.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TorqueSectionPanel extends PanelBuilder {
  TorqueRowPanelBuilder parent;

  TorqueSectionPanel(final TorqueRowPanelBuilder parent) {
    super();
    this.parent = parent;
    focusable(false);
    childLayoutHorizontal();
    width("50%");
    panel(new TorqueDetailsPanel(this));
  }
}

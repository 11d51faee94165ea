/*
 * Header bar of the torque details, styled helixbar and wrapping the title text; the parent is
 * kept so that text can read it.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TorqueHeaderPanel extends PanelBuilder {
  TorqueDetailsPanel parent;

  TorqueHeaderPanel(final TorqueDetailsPanel parent) {
    super();
    this.parent = parent;
    style("helixbar");
    text(new TorqueHeaderText(this));
  }
}

/*
 * Rotation row of the torque details, 22 scaled pixels tall: a 50% label beside a 50% dropdown
 * cell.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RotationRowPanel extends PanelBuilder {
  TorqueDetailsPanel parent;

  RotationRowPanel(final TorqueDetailsPanel parent) {
    super();
    this.parent = parent;
    childLayoutHorizontal();
    height(Simulator.scale * 22 + "px");
    panel(new RotationLabelPanel(this));
    panel(new RotationCellPanel(this));
  }
}

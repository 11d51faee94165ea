/*
 * Thrust row, 22 scaled pixels tall: the 50% label and then two 25% checkbox cells side by side,
 * 100% of the width in total.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ThrustRowPanel extends PanelBuilder {
  TorqueColumnPanelBuilder parent;

  ThrustRowPanel(final TorqueColumnPanelBuilder parent) {
    super();
    this.parent = parent;
    childLayoutHorizontal();
    height(Simulator.scale * 22 + "px");
    panel(new ThrustLabelPanel(this));
    panel(new PitchMeCellPanel(this));
    panel(new PitchHelixCellPanel(this));
  }
}

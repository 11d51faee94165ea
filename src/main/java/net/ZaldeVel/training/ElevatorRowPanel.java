/*
 * Elevator row, 22 scaled pixels tall: the 50% label and then two 25% checkbox cells side by side,
 * 100% of the width in total.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ElevatorRowPanel extends PanelBuilder {
  TorqueColumnPanelBuilder parent;

  ElevatorRowPanel(final TorqueColumnPanelBuilder torqueColumnPanelBuilder) {
    super();
    this.parent = torqueColumnPanelBuilder;
    childLayoutHorizontal();
    height(Simulator.scale * 22 + "px");
    panel(new ElevatorLabelPanel(this));
    panel(new NickMeCellPanel(this));
    panel(new NickHelixCellPanel(this));
  }
}

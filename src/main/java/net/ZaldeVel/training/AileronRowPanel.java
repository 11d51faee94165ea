/*
 * One aileron row, 22 scaled pixels tall, laid out side by side: the 50% label and then two 25%
 * checkbox cells, filling 100% of the width.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class AileronRowPanel extends PanelBuilder {
  TorqueColumnPanelBuilder parent;

  AileronRowPanel(final TorqueColumnPanelBuilder parent) {
    super();
    this.parent = parent;
    childLayoutHorizontal();
    height(Simulator.scale * 22 + "px");
    panel(new AileronLabelPanel(this));
    panel(new RollMeCellPanel(this));
    panel(new RollHelixCellPanel(this));
  }
}

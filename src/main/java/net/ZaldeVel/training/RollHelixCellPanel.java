/*
 * Quarter-width cell of the aileron row, padded ten scaled pixels on each side, that holds the
 * checkBoxRollHelix checkbox.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollHelixCellPanel extends PanelBuilder {
  RollHelixCellPanel(final AileronRowPanel aileronRowPanel) {
    width("25%");
    childLayoutHorizontal();
    paddingLeft(Simulator.scale * 10 + "px");
    paddingRight(Simulator.scale * 10 + "px");
    control(new RollHelixCheckbox2(this, "checkBoxRollHelix"));
  }
}

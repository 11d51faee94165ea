/*
 * Quarter-width cell of the elevator row, padded ten scaled pixels on each side, that holds the
 * checkBoxNickHelix checkbox.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickHelixCellPanel extends PanelBuilder {
  NickHelixCellPanel(final ElevatorRowPanel elevatorRowPanel) {
    width("25%");
    childLayoutHorizontal();
    paddingLeft(Simulator.scale * 10 + "px");
    paddingRight(Simulator.scale * 10 + "px");
    control(new NickHelixCheckbox2(this, "checkBoxNickHelix"));
  }
}

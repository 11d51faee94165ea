/*
 * Quarter-width cell of the elevator row, padded ten scaled pixels on each side, that holds
 * checkBoxNickMe.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NickMeCellPanel extends PanelBuilder {
  NickMeCellPanel(final ElevatorRowPanel elevatorRowPanel) {
    width("25%");
    childLayoutHorizontal();
    paddingLeft(Simulator.scale * 10 + "px");
    paddingRight(Simulator.scale * 10 + "px");
    control(new NickMeCheckbox2(this, "checkBoxNickMe"));
  }
}

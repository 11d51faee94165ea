/*
 * Quarter-width cell of the aileron row with ten scaled pixels of padding on each side, holding
 * checkBoxRollMe.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RollMeCellPanel extends PanelBuilder {
  RollMeCellPanel(final AileronRowPanel aileronRowPanel) {
    width("25%");
    childLayoutHorizontal();
    paddingLeft(Simulator.scale * 10 + "px");
    paddingRight(Simulator.scale * 10 + "px");
    control(new RollMeCheckbox2(this, "checkBoxRollMe"));
  }
}

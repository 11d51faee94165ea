/*
 * Quarter-width cell of the thrust row with ten scaled pixels of padding on each side, holding
 * checkBoxPitchMe.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchMeCellPanel extends PanelBuilder {
  PitchMeCellPanel(final ThrustRowPanel thrustRowPanel) {
    width("25%");
    childLayoutHorizontal();
    paddingLeft(Simulator.scale * 10 + "px");
    paddingRight(Simulator.scale * 10 + "px");
    control(new PitchMeCheckbox2(this, "checkBoxPitchMe"));
  }
}

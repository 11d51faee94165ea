/*
 * Quarter-width cell of the thrust row, padded ten scaled pixels on each side, that contains the
 * checkBoxPitchHelix checkbox.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class PitchHelixCellPanel extends PanelBuilder {
  PitchHelixCellPanel(final ThrustRowPanel thrustRowPanel) {
    width("25%");
    childLayoutHorizontal();
    paddingLeft(Simulator.scale * 10 + "px");
    paddingRight(Simulator.scale * 10 + "px");
    control(new PitchHelixCheckbox2(this, "checkBoxPitchHelix"));
  }
}

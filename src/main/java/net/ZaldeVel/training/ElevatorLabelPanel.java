/*
 * Left half of the elevator row, padded ten scaled pixels on each side, holding the label text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ElevatorLabelPanel extends PanelBuilder {
  ElevatorRowPanel parent;

  ElevatorLabelPanel(final ElevatorRowPanel parent) {
    super();
    // This is assigned before the text is built, because the text reads it.
    this.parent = parent;
    width("50%");
    childLayoutHorizontal();
    paddingLeft(Simulator.scale * 10 + "px");
    paddingRight(Simulator.scale * 10 + "px");
    text(new ElevatorLabelText(this));
  }
}

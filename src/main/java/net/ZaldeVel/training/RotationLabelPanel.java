/*
 * Left half of the rotation row, padded ten scaled pixels on each side, containing the rotation
 * speed label.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class RotationLabelPanel extends PanelBuilder {
  RotationRowPanel parent;

  RotationLabelPanel(final RotationRowPanel rotationRowPanel) {
    super();
    // This is set before the text is built, because the text reads it.
    this.parent = rotationRowPanel;
    width("50%");
    childLayoutHorizontal();
    paddingLeft(Simulator.scale * 10 + "px");
    paddingRight(Simulator.scale * 10 + "px");
    text(new RotationLabelText(this));
  }
}

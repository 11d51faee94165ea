/*
 * Right half of the rotation row, stacking the dropDownRotationSpeed dropdown vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RotationCellPanel extends PanelBuilder {
  RotationCellPanel(final RotationRowPanel rotationRowPanel) {
    width("50%");
    childLayoutVertical();
    control(new RotationSpeedDropDown(this, "dropDownRotationSpeed"));
  }
}

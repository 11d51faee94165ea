/*
 * A half-width cell that holds the maximum frame rate drop-down under the id dropDownMaxFPS.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class MaxFpsDropDownCell extends PanelBuilder {
  
  /**
   * Creates a new instance of MaxFpsDropDownCell
   */
  MaxFpsDropDownCell(final MaxFpsRowPanel owner) {
    width("50%");
    childLayoutVertical();
    control(new MaxFpsDropDown(this, "dropDownMaxFPS"));
  }
  
}

/*
 * A half-width cell that stacks its content vertically and holds the antialiasing drop-down under
 * the id dropDownAntialiasing.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class AntialiasingDropDownCell extends PanelBuilder {
  
  /**
   * Creates a new instance of AntialiasingDropDownCell
   */
  AntialiasingDropDownCell(final AntialiasingRowPanel owner) {
    width("50%");
    childLayoutVertical();
    control(new AntialiasingDropDown(this, "dropDownAntialiasing"));
  }
  
}

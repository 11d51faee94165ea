package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Fills the full width of the nested row with the drop-down.
 */
final class InputSystemDropDownCell extends PanelBuilder {
  // the parent row that contains this cell
  InputSystemDropDownRow row;

  /**
   * Creates a new instance of InputSystemDropDownCell
   */
  InputSystemDropDownCell(final InputSystemDropDownRow parent) {
    this.row = parent;
    width("100%");
    childLayoutVertical();
    // Controllers find this drop-down by this id.
    control(new InputSystemDropDown(this, "dropDownInputSystem"));
  }
}

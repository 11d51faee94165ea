/*
 * A half-width cell that holds the fullscreen drop-down under the id
 * dropDownFullscreenDisplayMode, so the row is split evenly with the label.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class FullscreenDropDownCell extends PanelBuilder {  
  /**
   * Creates a new instance of FullscreenDropDownCell
   */
  FullscreenDropDownCell(final FullscreenRowPanel owner) {
    width("50%");
    childLayoutVertical();
    control(new FullscreenDropDown(this, "dropDownFullscreenDisplayMode"));
  }
}

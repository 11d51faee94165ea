/*
 * Right half of the view direction row, stacking the dropDownViewDirection dropdown vertically.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ViewDirectionCellPanel extends PanelBuilder {
  ViewDirectionCellPanel(final ViewDirectionRowPanel viewDirectionRowPanel) {
    width("50%");
    childLayoutVertical();
    control(new ViewDirectionDropDown(this, "dropDownViewDirection"));
  }
}

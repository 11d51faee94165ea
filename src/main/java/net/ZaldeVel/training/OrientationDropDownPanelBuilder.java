/*
 * Builds the right half of the orientation row, a vertical panel holding the drop-down with id
 * dropDownOrientation.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class OrientationDropDownPanelBuilder extends PanelBuilder {
   
   OrientationDropDownPanelBuilder(OrientationRowPanelBuilder row) {
      width("50%");
      childLayoutVertical();
      control(new OrientationDropDownBuilder(this, "dropDownOrientation"));
   }
}

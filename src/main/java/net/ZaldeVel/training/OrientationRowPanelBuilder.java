/*
 * Builds a horizontal row, 22 scaled pixels high, with the orientation label on the left and the
 * orientation drop-down on the right.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class OrientationRowPanelBuilder extends PanelBuilder {
   ReactionDialogPanel popup;
   
   OrientationRowPanelBuilder(ReactionDialogPanel popup) {
      // Assigned before the child panels are built, because the label text reaches the bundle
      // through this field.
      this.popup = popup;
      childLayoutHorizontal();
      height(22 * Simulator.scale + "px");
      panel(new OrientationLabelPanelBuilder(this));
      panel(new OrientationDropDownPanelBuilder(this));
   }
}

/*
 * Builds the left half of the orientation row: a horizontally laid-out panel with 10 scaled pixels
 * of padding on each side, holding the orientation label text.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class OrientationLabelPanelBuilder extends PanelBuilder {
   OrientationRowPanelBuilder row;
   
   OrientationLabelPanelBuilder(OrientationRowPanelBuilder row) {
      // Set before the text builder is created, because OrientationLabelTextBuilder reads the
      // message bundle through row.
      this.row = row;
      width("50%");
      childLayoutHorizontal();
      paddingLeft(10 * Simulator.scale + "px");
      paddingRight(10 * Simulator.scale + "px");
      text(new OrientationLabelTextBuilder(this));
   }
}

/*
 * Places the label panel and checkbox panel side by side in a row 22 scaled units high in the
 * right column. Their widths of 80% and 20% fill the row.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class NoSafetyZoneRow extends PanelBuilder {
   RightColumnPanel parent;

   NoSafetyZoneRow(RightColumnPanel owner) {
      super();
      this.parent = owner;
      this.childLayoutHorizontal();
      this.height(22 * Simulator.scale + "px");
      this.panel(new NoSafetyZoneLabelPanel(this));
      this.panel(new NoSafetyZoneCheckboxPanel(this));
   }
}

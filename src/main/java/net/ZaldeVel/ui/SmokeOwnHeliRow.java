/*
 * Places the label panel and checkbox panel side by side in a row 22 scaled units high. Their
 * widths of 80% and 20%, added left to right, fill it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class SmokeOwnHeliRow extends PanelBuilder {
   LeftColumnPanel parent;

   SmokeOwnHeliRow(LeftColumnPanel owner) {
      super();
      this.parent = owner;
      this.childLayoutHorizontal();
      this.height(22 * Simulator.scale + "px");
      this.panel(new SmokeOwnHeliLabelPanel(this));
      this.panel(new SmokeOwnHeliCheckboxPanel(this));
   }
}

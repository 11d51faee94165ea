/*
 * Lays out the label panel and checkbox panel horizontally in a row 22 scaled units high. Their
 * widths of 80% and 20% fill the row, left to right.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class ElasticBladesPitchRow extends PanelBuilder {
   LeftColumnPanel parent;

   ElasticBladesPitchRow(LeftColumnPanel owner) {
      super();
      this.parent = owner;
      this.childLayoutHorizontal();
      this.height(22 * Simulator.scale + "px");
      this.panel(new ElasticBladesPitchLabelPanel(this));
      this.panel(new ElasticBladesPitchCheckboxPanel(this));
   }
}

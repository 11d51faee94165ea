/*
 * Holds the row's label in the left 80%, with 10 scaled units of padding on each side. It sets
 * parent before building the label because the label climbs upward from it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;
import net.ZaldeVel.menu.Simulator;

final class DynamicBladeNormalsLabelPanel extends PanelBuilder {
   DynamicBladeNormalsRow parent;

   DynamicBladeNormalsLabelPanel(DynamicBladeNormalsRow owner) {
      super();
      this.parent = owner;
      this.width("80%");
      this.childLayoutHorizontal();
      this.paddingLeft(10 * Simulator.scale + "px");
      this.paddingRight(10 * Simulator.scale + "px");
      this.text(new DynamicBladeNormalsLabel(this));
   }
}

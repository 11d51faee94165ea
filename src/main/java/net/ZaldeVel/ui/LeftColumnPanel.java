/*
 * Builds the left column, 49% wide, stacking its children top to bottom in add order. The smoke
 * header and its three rows come first, then the blade header and its three rows, with a spacer
 * after each.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class LeftColumnPanel extends PanelBuilder {
   TabContentPanel parent;

   LeftColumnPanel(TabContentPanel owner) {
      super();
      // Assigned before any child is built, because every header and label below climbs through
      // this field to reach the strings.
      this.parent = owner;
      this.width("49%");
      this.childLayoutVertical();
      // The six rows and eight spacers alone take 6 × 22 + 8 × 6 = 180 scaled units of height,
      // before the two headers are added.
      this.panel(new SmokeConfigHeaderPanel(this));
      this.panel(new SpacerPanel5(this));
      this.panel(new SmokeOwnHeliRow(this));
      this.panel(new SpacerPanel6(this));
      this.panel(new SmokeVideoHeliRow(this));
      this.panel(new SpacerPanel7(this));
      this.panel(new SmokeRemoteHeliRow(this));
      this.panel(new SpacerPanel8(this));
      this.panel(new BladeConfigHeaderPanel(this));
      this.panel(new SpacerPanel1(this));
      this.panel(new DynamicBladeNormalsRow(this));
      this.panel(new SpacerPanel2(this));
      this.panel(new ElasticBladesPitchRow(this));
      this.panel(new SpacerPanel3(this));
      this.panel(new ElasticBladesCyclicRow(this));
      this.panel(new SpacerPanel4(this));
   }
}

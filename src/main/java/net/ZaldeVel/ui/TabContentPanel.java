/*
 * Lays out the left column, a 2% gap and the right column horizontally, so that 49 + 2 + 49 fills
 * 100% of the tab. It sets parent before building the columns, because they climb through it.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class TabContentPanel extends PanelBuilder {
   PerformanceTab parent;

   TabContentPanel(PerformanceTab owner) {
      super();
      this.parent = owner;
      this.childLayoutHorizontal();
      this.panel(new LeftColumnPanel(this));
      this.panel(new WidthSpacerPanel(this));
      this.panel(new RightColumnPanel(this));
   }
}

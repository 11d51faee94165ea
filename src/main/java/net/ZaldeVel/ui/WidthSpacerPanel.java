/*
 * An empty panel 2% wide that separates the tab's two columns.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class WidthSpacerPanel extends PanelBuilder {
   WidthSpacerPanel(TabContentPanel owner) {
      this.width("2%");
   }
}

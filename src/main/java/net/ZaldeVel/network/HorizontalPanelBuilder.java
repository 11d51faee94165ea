/*
 * Builds a panel spanning the full parent width, taking the leftover height, with its children
 * laid out in a row.
 */
package net.ZaldeVel.network;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HorizontalPanelBuilder extends PanelBuilder {
   HorizontalPanelBuilder(PilotInfoWindow window) {
      this.width("100%");
      this.height("*");
      this.childLayoutHorizontal();
   }
}

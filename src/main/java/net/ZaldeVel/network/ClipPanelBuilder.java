/*
 * Builds a panel that fills its parent, places its children at absolute positions and clips them
 * to its bounds.
 */
package net.ZaldeVel.network;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ClipPanelBuilder extends PanelBuilder {
   ClipPanelBuilder(PilotInfoWindow window) {
      this.width("*");
      this.height("*");
      this.childLayoutAbsolute();
      this.childClip(true);
   }
}

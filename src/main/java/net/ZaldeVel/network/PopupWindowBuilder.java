/*
 * Builds a non-focusable popup window at pixel position x, y, sized to the given PilotInfoWindow's
 * width and height. It stacks its children vertically and is set to hide on close.
 */
package net.ZaldeVel.network;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class PopupWindowBuilder extends WindowBuilder {
   PopupWindowBuilder(PilotInfoWindow pilotInfoWindow, String popupName, String windowId, int x, int y) {
      super(popupName, windowId);
      this.set("revert", "false");
      this.set("drop", "false");
      this.set("hideOnClose", "true");
      this.set("wrap", "true");
      this.focusable(false);
      this.childLayoutVertical();
      this.x(x + "px");
      this.y(y + "px");
      this.width(pilotInfoWindow.width + "px");
      this.height(pilotInfoWindow.height + "px");
   }
}

/*
 * Builds the popup's window, which cannot be dragged and hides on close. It is centered on the
 * host's root element at the popup's width and height, and holds the root panel.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

final class StickWindowBuilder2 extends WindowBuilder
{
   // package private constructor
   StickWindowBuilder2(final StickPopup2 popup, final String id, final String title)
   {
      super(id, title);
      // Set before the root panel is built, because descendants read popup.bundle through it.
      this.popup = popup;

      set("revert", "false");
      set("drop", "false");
      set("hideOnClose", "true");

      focusable(false);
      // Centers the window on the root element; e.g. with a root 1280 wide and a popup 350 wide
      // the left edge lands at 640 - 175 = 465.
      x(popup.host.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
      y(popup.host.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
      width(popup.width + "px");
      height(popup.height + "px");

      panel(new StickRootPanelBuilder(this));
   }

   StickPopup2 popup;
}

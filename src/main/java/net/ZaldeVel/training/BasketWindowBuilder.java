package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.window.builder.WindowBuilder;

/**
 * Builder for the basket configuration window.
 * A fixed-size window centered on the screen.
 */
final class BasketWindowBuilder extends WindowBuilder
{
   BasketPopup popup;

   /**
    * Constructs and configures the basket configuration window.
    *
    * @param popup    the parent basket configuration popup
    * @param elementId  Nifty element ID for event handling
    * @param title      window title text
    */
   BasketWindowBuilder(BasketPopup popup, String elementId, String title)
   {
      super(elementId, title);

      this.popup = popup;

      set("revert", "false");
      set("drop", "false");
      set("hideOnClose", "true");                                   // Hide instead of destroy on close
      focusable(false);                                             // Not focusable

      // Center the window on screen
      x(popup.host.getRootElement().getWidth() / 2 - popup.width / 2 + "px");
      // This centers the window. For example, a root 1280 px wide and a width of 370 give x = 640
      // - 185 = 455.
      y(popup.host.getRootElement().getHeight() / 2 - popup.height / 2 + "px");
      width(popup.width + "px");
      height(popup.height + "px");

      // The panel reaches popup through window, so popup is assigned before this call.
      panel(new BasketPanelBuilder(this));                          // Add contents panel
   }
}

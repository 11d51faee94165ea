package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Builder for the header bar at the top of the basket configuration window.
 */
final class BasketHeaderPanelBuilder extends PanelBuilder
{
   BasketPanelBuilder panel;

   /**
    * Constructs the header panel with a styled title bar.
    *
    * @param panel  the parent basket configuration panel builder
    */
   BasketHeaderPanelBuilder(BasketPanelBuilder panel)
   {
      // Stored so the header text can walk panel.window.popup to reach the bundle.
      this.panel = panel;
      style("helixbar");
      text(new BasketHeaderTextBuilder(this));
   }
}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * Builder for the rope details header text element.
 */
final class BasketHeaderTextBuilder extends TextBuilder
{
   /**
    * Constructs the header text with localized content.
    *
    * @param panelBuilder  the parent header panel builder
    */
   BasketHeaderTextBuilder(BasketHeaderPanelBuilder panelBuilder)
   {
      style("helixtext");
      // This uses the same "ropeDetails" key as RopeDetailsTextBuilder, and it throws if the key
      // is missing.
      text(panelBuilder.panel.window.popup.bundle.getString("ropeDetails"));
   }
}

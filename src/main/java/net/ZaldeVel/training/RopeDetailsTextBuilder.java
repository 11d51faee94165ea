package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
 * Builder for the rope details section header text element.
 */
final class RopeDetailsTextBuilder extends TextBuilder
{
   /**
    * Constructs the header text with localized content.
    *
    * @param panelBuilder  the parent header panel builder
    */
   RopeDetailsTextBuilder(RopeDetailsPanelBuilder panelBuilder)
   {
      style("helixtext");
      // If the "ropeDetails" key is missing, getString throws.
      text(panelBuilder.owner.parent.parent.strings.getString("ropeDetails"));
   }
}

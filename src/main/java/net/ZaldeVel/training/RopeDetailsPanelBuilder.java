package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Builder for the rope details section header panel.
 * Displays the "ropeDetails" label in a styled bar.
 */
final class RopeDetailsPanelBuilder extends PanelBuilder
{
   BalloonConfigWindowPanel owner;                                 // The balloon configuration window panel

   /**
    * Constructs the section header panel with localized text.
    *
    * @param parent  the parent balloon configuration window panel
    */
   RopeDetailsPanelBuilder(BalloonConfigWindowPanel parent)
   {
      // RopeDetailsTextBuilder reads owner to reach the bundle, so this is set before text()
      // below.
      this.owner = parent;

      style("helixbar");
      text(new RopeDetailsTextBuilder(this));
   }
}

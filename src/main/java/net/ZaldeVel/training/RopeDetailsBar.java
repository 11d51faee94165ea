package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
* Header bar for the rope details.
*/
final class RopeDetailsBar extends PanelBuilder {
  // parent
  CargoPanelBuilder parentPanel;

  /**
  * @param parentPanel
  */
  RopeDetailsBar(CargoPanelBuilder parentPanel) {
    this.parentPanel = parentPanel;
    style("helixbar");
    // The text builder reaches the bundle through parentPanel, so this field has to be set first.
    text(new RopeDetailsText2(this));
   }
}

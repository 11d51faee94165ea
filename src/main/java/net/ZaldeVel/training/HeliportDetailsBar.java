package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
* Header bar for the heliport details.
*/
final class HeliportDetailsBar extends PanelBuilder {
  // parent
  CargoPanelBuilder parentPanel;

  /**
  * @param parentPanel
  */
  HeliportDetailsBar(CargoPanelBuilder parentPanel) {
    this.parentPanel = parentPanel;
    style("helixbar");
    // The text reaches the bundle through parentPanel, so parentPanel must be set first.
    text(new HeliportDetailsText(this));
  }

}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
* Header bar for the object details.
*/
final class ObjectDetailsBar extends PanelBuilder {
  // parent
  CargoPanelBuilder parentPanel;

  /**
  * @param parentPanel
  */
  ObjectDetailsBar(CargoPanelBuilder parentPanel) {
    this.parentPanel = parentPanel;
    style("helixbar");
    // The text reaches the bundle through parentPanel, so parentPanel has to be assigned before
    // this call.
    text(new ObjectDetailsText(this));
  }

}

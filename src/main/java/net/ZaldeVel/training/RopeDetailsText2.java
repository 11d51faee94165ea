package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
* Header text for the rope details.
*/
final class RopeDetailsText2 extends TextBuilder {

  /**
  * @param bar
  */
  RopeDetailsText2(RopeDetailsBar bar) {
    style("helixtext");
    // Follows the chain bar → panel → window → popup to reach the localization bundle.
    text(bar.parentPanel.window.popup.bundle.getString("ropeDetails"));
  }

}

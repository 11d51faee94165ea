package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
* Header text for the heliport details.
*/
final class HeliportDetailsText extends TextBuilder {

  /**
  * @param bar
  */
  HeliportDetailsText(HeliportDetailsBar bar) {
    style("helixtext");
    // Reads the heliport header from the popup's bundle.
    text(bar.parentPanel.window.popup.bundle.getString("ropeHeliportDetails"));
  }

}

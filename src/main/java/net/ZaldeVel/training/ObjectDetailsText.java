package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

/**
* Header text for the object details.
*/
final class ObjectDetailsText extends TextBuilder {

  /**
  * @param bar
  */
  ObjectDetailsText(ObjectDetailsBar bar) {
    style("helixtext");
    // Reads the header from the popup's bundle through the parent chain.
    text(bar.parentPanel.window.popup.bundle.getString("ropeObjectDetails"));
  }

}

/*
 * Builds the heading caption, reading rtDetails through the bar, the dialog panel and the window
 * to the popup's messages.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class DetailsText extends TextBuilder {
  DetailsText(DetailsBar bar) {      
        // initialize bar text
        this.style("helixtext");

        this.text(bar.dialog.dialog.popup.messages.getString("rtDetails"));
  }
}

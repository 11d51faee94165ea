/*
 * Builds the heading caption in the helixtext style and reads promenadeDetails after following
 * five parent links up from the bar.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class PromenadeDetailsText extends TextBuilder {
  PromenadeDetailsText(PromenadeDetailsBar bar) {     
            // initialize text 
            this.style("helixtext");

            this.text(bar.parent.parent.parent.parent.parent.popup.bundle.getString("promenadeDetails"));
        }
}

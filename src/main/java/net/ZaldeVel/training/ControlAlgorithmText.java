/*
 * Builds the heading caption in the helixtext style and reads the controlAlgorithm string through
 * the bar's parent chain.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class ControlAlgorithmText extends TextBuilder {
  ControlAlgorithmText(ControlAlgorithmBar bar) {      
            // initialize text
            this.style("helixtext");
            
            this.text(bar.parent.parent.popup.bundle.getString("controlAlgorithm"));
        }
}

/*
 * Creates the helixtext heading, taking its string from the controlAlgorithm key of the hover
 * bundle reached through the bar's owner.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class ControlAlgorithmTextBuilder extends TextBuilder {
    ControlAlgorithmTextBuilder(ControlAlgorithmBarBuilder bar) {
        this.style("helixtext");
        this.text(bar.owner.window.hover.bundle.getString("controlAlgorithm"));
    }
}

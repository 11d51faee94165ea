/*
 * Builds a header bar in style helixbar that holds one text element for the control-algorithm
 * heading.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class ControlAlgorithmBarBuilder extends PanelBuilder {
    HoverRootPanelBuilder owner;

    ControlAlgorithmBarBuilder(HoverRootPanelBuilder owner) {
        this.owner = owner;
        this.style("helixbar");
        this.text(new ControlAlgorithmTextBuilder(this));
    }
}

/*
 * Creates the helixtext header, reading key hoverDetails from the bundle reached through the list,
 * column and content row above the bar.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class HoverDetailsTextBuilder extends TextBuilder {
    HoverDetailsTextBuilder(HoverDetailsBarBuilder bar) {
        this.style("helixtext");
        this.text(bar.owner.owner.owner.rootPanel.window.hover.bundle.getString("hoverDetails"));
    }
}

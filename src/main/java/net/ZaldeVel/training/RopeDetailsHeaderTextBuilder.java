/*
 * Title text in the "helixtext" style, read from the popup bundle under "ropeDetails".
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.TextBuilder;

final class RopeDetailsHeaderTextBuilder extends TextBuilder {
    RopeDetailsHeaderTextBuilder(final RopeDetailsHeaderPanelBuilder parent) {
        this.style("helixtext");
        this.text(parent.parentPanel.windowBuilder.owner.bundle.getString("ropeDetails"));
    }
}

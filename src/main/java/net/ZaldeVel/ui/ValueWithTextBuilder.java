/*
 * Creates helixtext-styled text made of the given text, a space, and the bundle's "with" string.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.TextBuilder;

final class ValueWithTextBuilder extends TextBuilder {
    ValueWithTextBuilder(CurveHeaderPanelBuilder owner, String text) {
        super();
        this.style("helixtext");
        this.text(text + " " + owner.owner.owner.owner.bundle.getString("with"));
    }
}

/*
 * Builds the helixbar-styled header at the top of the settings list, holding one text element.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HoverDetailsBarBuilder extends PanelBuilder {
    SettingsListBuilder owner;

    HoverDetailsBarBuilder(SettingsListBuilder owner) {
        // Set before the text is built, because HoverDetailsTextBuilder reads it.
        this.owner = owner;
        this.style("helixbar");
        this.text(new HoverDetailsTextBuilder(this));
    }
}

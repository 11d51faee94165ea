/*
 * Header bar in the "helixbar" style that holds the localized rope-details title.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class RopeDetailsHeaderPanelBuilder extends PanelBuilder {
    /**
     * Lets the header text reach the popup bundle.
     */
    LassoContentPanelBuilder parentPanel;

    RopeDetailsHeaderPanelBuilder(final LassoContentPanelBuilder parentPanel) {
        this.parentPanel = parentPanel;
        this.style("helixbar");
        this.text(new RopeDetailsHeaderTextBuilder(this));
    }
}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Spacer panel to separate groups of controls.
 */
final class RopeSpacerPanel extends PanelBuilder {

    /**
     * Creates the spacer panel.
     * @param owner panel this panel is a part of
     */
    RopeSpacerPanel(final BasketPanelBuilder owner) {
        // Only adds vertical space; at scale 1 it is 6px.
        childLayoutCenter();
        height(6 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageTopSpacerPanel is the spacer between the cage level row and the cage
 * size row of the CagePopup.
 */
final class CageTopSpacerPanel extends PanelBuilder {
    /**
     * Creates the CageTopSpacerPanel.
     *
     * @param owner Parent panel
     */
    CageTopSpacerPanel(final CageWindowContent owner) {
        // Adds space between the level row and the size row; at scale 1 it is 6px.
        childLayoutCenter();
        height(6 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}

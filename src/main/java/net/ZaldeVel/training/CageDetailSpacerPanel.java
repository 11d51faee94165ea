package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageDetailSpacerPanel is the spacer between the title bar and the cage
 * level row.
 */
final class CageDetailSpacerPanel extends PanelBuilder {

    /**
     * Creates the CageDetailSpacerPanel.
     *
     * @param owner Parent panel
     */
    CageDetailSpacerPanel(final CageWindowContent owner) {

        // Only adds space below the title bar; at scale 1 it is 6px.
        childLayoutCenter();
        height(6 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}

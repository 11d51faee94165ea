package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageButtonSpacerPanel is building the spacer between the row to select
 * cage size and the row to hold the buttons in the CagePopup.
 */
final class CageButtonSpacerPanel extends PanelBuilder {

    /**
     * Creates the CageButtonSpacerPanel.
     *
     * @param owner parent panel
     */
    CageButtonSpacerPanel(final CageWindowContent owner) {

        childLayoutCenter();
        // A wider gap than the 6-unit spacers sets the buttons apart; at scale 1 it is 16px.
        height(16 * net.ZaldeVel.menu.Simulator.scale + "px");
    }

}

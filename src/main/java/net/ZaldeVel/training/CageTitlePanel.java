package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageTitlePanel is building the title bar for the windowContent of the
 * cage window.
 */
final class CageTitlePanel extends PanelBuilder {

    /**
     * Parent panel.
     */
    CageWindowContent content;

    /**
     * Creates the CageTitlePanel.
     *
     * @param owner Parent panel
     */
    CageTitlePanel(final CageWindowContent owner) {
        super();
        content = owner;

        // Shares the "helixbar" style with the other title bars.
        style("helixbar");

        // title text
        text(new CageTitleText(this));
    }
}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageSizeRowPanel is the row to select cage size in the
 * cage popup.
 */
final class CageSizeRowPanel extends PanelBuilder {
    /**
     * Parent panel.
     */
    CageWindowContent cage;

    /**
     * Creates the CageSizeRowPanel.
     *
     * @param owner Parent panel
     */
    CageSizeRowPanel(final CageWindowContent owner) {
        super();
        // Lets the label text reach the bundle through the owner chain.
        cage = owner;

        childLayoutHorizontal();
        // Height matches the 22-unit text and dropdown inside the row.
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

        // label of the row
        panel(new CageSizeLabelPanel(this));

        // dropdown to select the cage size
        panel(new CageSizeDropDownPanel(this));
    }

}

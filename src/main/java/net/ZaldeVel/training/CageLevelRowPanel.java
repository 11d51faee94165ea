package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageLevelRowPanel is the row to select the cage level in the cage
 * window.
 */
final class CageLevelRowPanel extends PanelBuilder {
    /**
     * Parent panel.
     */
    CageWindowContent cage;


    /**
     * Creates the CageLevelRowPanel.
     *
     * @param owner Parent panel
     */
    CageLevelRowPanel(final CageWindowContent owner) {
        super();
        // Lets the label text reach the bundle through the owner chain.
        cage = owner;

        childLayoutHorizontal();
        // Height matches the 22-unit text and dropdown inside the row.
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

        // label of the row
        panel(new CageLevelLabelPanel(this));

        // dropdown to select the cage level
        panel(new CageLevelDropDownPanel(this));
    }

}

package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageSizeLabelPanel is the label on the row to select the cage size
 * in the CagePopup.
 */
final class CageSizeLabelPanel extends PanelBuilder {
    /**
     * Parent panel.
     */
    CageSizeRowPanel row;

    /**
     * Creates the CageSizeLabelPanel.
     *
     * @param owner Parent panel
     */
    CageSizeLabelPanel(final CageSizeRowPanel owner) {
        super();
        // Back reference that the label text uses to reach the bundle.
        row = owner;

        // The label takes half of the row and the dropdown takes the other half.
        width("50%");
        childLayoutHorizontal();

        // Padding scales with the UI; at scale 1 it is "10px" per side.
        paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
        paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");

        // label
        text(new CageSizeLabelText(this));
    }
}

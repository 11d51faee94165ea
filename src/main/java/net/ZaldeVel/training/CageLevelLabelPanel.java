package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageLevelLabelPanel is the label on the row to select the cage level
 * in the CagePopup.
 */
final class CageLevelLabelPanel extends PanelBuilder {
    /**
     * Parent panel.
     */
    CageLevelRowPanel row;

    /**
     * Creates the CageLevelLabelPanel.
     *
     * @param owner Parent panel
     */
    CageLevelLabelPanel(final CageLevelRowPanel owner) {
        super();
        // Back reference that the label text uses to reach the bundle.
        row = owner;

        // The cage rows split 50/50, unlike the 60/40 split of the rope rows.
        width("50%");
        childLayoutHorizontal();

        // Padding scales with the UI; at scale 2 it is "20px" per side.
        paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
        paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");

        // label
        text(new CageLevelLabelText(this));
    }
}

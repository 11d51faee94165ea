package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel to build the difficulty row of the rope window.
 */
final class RopeDifficultyRowPanel extends PanelBuilder {
    /**
     * Kept so the label text can reach the localized bundle through the owner chain.
     */
    BasketPanelBuilder cage;

    /**
     * Creates the row for the difficulty selection in the
     * Rope attachment window.
     * @param owner panel this panel is a part of
     */
    RopeDifficultyRowPanel(final BasketPanelBuilder owner) {
        super();
        cage = owner;

        childLayoutHorizontal();
        // Height matches the 22-unit label and dropdown inside the row.
        height(22 * net.ZaldeVel.menu.Simulator.scale + "px");

        // label of the row
        panel(new RopeDifficultyLabelPanel(this));

        // dropdown selection panel
        panel(new RopeDifficultyDropDownPanel(this));
    }

}

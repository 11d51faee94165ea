package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * Panel for dropdown label.
 */
final class RopeDifficultyLabelPanel extends PanelBuilder {
    /**
     * Link back to the row, used by the label text to reach the bundle.
     */
    RopeDifficultyRowPanel row;

    /**
     * Creates the panel for the dropdown label.
     * @param owner panel this panel is a part of
     */
    RopeDifficultyLabelPanel(final RopeDifficultyRowPanel owner) {
        super();
        row = owner;

        // Label takes 60% and the dropdown takes 40% of the row.
        width("60%");
        childLayoutHorizontal();

        // Padding grows with the UI scale; at scale 2 it is "20px" per side.
        paddingLeft(10 * net.ZaldeVel.menu.Simulator.scale + "px");
        paddingRight(10 * net.ZaldeVel.menu.Simulator.scale + "px");

        // label
        text(new RopeDifficultyLabelText(this));
    }
}

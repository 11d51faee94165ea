package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * StartGapPanel is the gap between the start training and close
 * buttons.
 */
final class StartGapPanel extends PanelBuilder {

    /**
     * Creates the StartGapPanel.
     *
     * @param owner parent panel
     */
    StartGapPanel(final CageStartButtonsPanel owner) {
        // A fixed scaled gap; at scale 1 it is 8px.
        width(8 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}

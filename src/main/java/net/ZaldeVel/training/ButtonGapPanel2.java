package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * ButtonGapPanel2 is the gap between the continue training and stop training
 * buttons.
 */
final class ButtonGapPanel2 extends PanelBuilder {

    /**
     * Creates the ButtonGapPanel2.
     *
     * @param owner parent panel
     */
    ButtonGapPanel2(final CageTrainingButtonsPanel owner) {
        // A fixed scaled gap; at scale 1 it is 8px.
        width(8 * net.ZaldeVel.menu.Simulator.scale + "px");
    }
}

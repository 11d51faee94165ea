package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageStartButtonsPanel builds the panel for the OK cancel buttons
 * of the CagePopup while not in training.
 */
final class CageStartButtonsPanel extends PanelBuilder {

    /**
     * Creates the CageStartButtonsPanel.
     *
     * @param owner parent panel
     */
    CageStartButtonsPanel(final CageWindowContent owner) {
        // The ids are the same as in the training panel, so one listener handles both sets of
        // buttons.
        childLayoutHorizontal();

        // start training button
        control(new StartTrainingButton3(this, "cageButtonOk",
                owner.window.cage.bundle.getString("startTraining")));

        // gap panel
        panel(new StartGapPanel(this));

        // close button
        control(new CloseButton3(this, "cageButtonCancel",
                owner.window.cage.bundle.getString("close")));
    }
}

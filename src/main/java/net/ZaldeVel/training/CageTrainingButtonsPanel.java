package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

/**
 * CageTrainingButtonsPanel builds the panel for the OK cancel buttons
 * of the CagePopup while in training.
 */
final class CageTrainingButtonsPanel extends PanelBuilder {

    /**
     * Creates the CageTrainingButtonsPanel.
     *
     * @param owner parent panel
     */
    CageTrainingButtonsPanel(final CageWindowContent owner) {
        // The two "*" buttons share the row width that is left after the 8-unit gap.
        childLayoutHorizontal();

        // continue training button
        control(new ContinueTrainingButton2(this, "cageButtonOk",
                owner.window.cage.bundle.getString("continueTraining")));

        // gap panel
        panel(new ButtonGapPanel2(this));

        // stop training button
        control(new StopTrainingButton2(this, "cageButtonCancel",
                owner.window.cage.bundle.getString("stopTraining")));
    }
}
